/*
 * Stand-in for appcompat's ActionBarActivity, which no registry here serves. The app only calls
 * what android.app.Activity already has, so this is a plain subclass of it.
 */
package android.support.v7.app;

import android.app.Activity;

/**
 * Adds nothing to Activity, unlike appcompat's class, which adds getSupportActionBar.
 */
public class ActionBarActivity extends Activity {
}
