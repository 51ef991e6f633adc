package com.galdaren.guiaunturned2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.galdaren.guiaunturned2.packhelper.MasterHelper;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Helpers for the tests: start the app as a fresh install, wait for its background tasks and
 * follow the activities it starts.
 */
public class AppDriver {

	/** Idles the main looper until the condition holds, so AsyncTasks finish on their own thread. */
	public static void until(BooleanSupplier condition) {
		// 20 seconds of wall time, counted from the first call.
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			// Runs queued main-thread work, such as onPostExecute, before each check of the
			// condition.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			try {
				// Gives background threads time to run without spinning the CPU.
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Waits until every AsyncTask queued so far has run, with its onPostExecute. */
	public static void drainTasks() {
		// An array so that the anonymous task can set the flag from its callback.
		final boolean[] done = { false };
		// With the default serial executor this task runs after every task already queued. Its
		// onPostExecute therefore comes after theirs.
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				done[0] = true;
			}
		}.execute();
		until(() -> done[0]);
	}

	/** Starts MainActivity and waits until its chained loaders have filled the four tables. */
	public static MainActivity startMain() {
		// setup runs create, start, resume and visible, which starts the loaders.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitLoaders(main);
		return main;
	}

	public static void waitLoaders(MasterHelper activity) {
		// Waits on the flag only. It does not count rows in the tables.
		until(() -> !activity.execInstaller);
	}

	/** Starts the activity that the given one asked for last, with that intent. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Compares class names so that a wrong screen fails here with a clear message rather than
		// later.
		if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("expected " + type.getSimpleName() + " but got " + intent);
		}
		// Built with the recorded intent so the screen gets the extras it was started with.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	public static void click(ListView list, int position) {
		// Robolectric lays out no rows by itself. Without this, getChildAt returns null.
		shadowOf(list).populateItems();
		list.performItemClick(list.getChildAt(position), position, list.getAdapter().getItemId(position));
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void clickChild(ExpandableListView list, int group, int child) {
		list.expandGroup(group);
		// The group is expanded first because a child of a collapsed group has no flat position.
		int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
		// The flat position reaches the child click handler. The listener gets a null view.
		list.performItemClick(null, flat, 0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static AlertDialog lastAlert() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	public static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	public static void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void tap(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The address of the ACTION_VIEW intent the activity started last. */
	public static String openedLink(Activity from) {
		// getNextStartedActivity removes the intent, so a second call sees the one after it.
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !Intent.ACTION_VIEW.equals(intent.getAction())) {
			throw new AssertionError("expected a link but got " + intent);
		}
		return intent.getDataString();
	}
}
