/*
 * Builds a settings screen from a preference XML resource and turns six of its entries into action
 * buttons. onCreate looks up each entry by key and attaches a click listener that calls one
 * handler. The handlers show a collaborators dialog, prefill an email, or fire a view intent for a
 * store listing or web page. Each handler only starts another activity or dialog, so the screen
 * keeps no state between clicks.
 */
package com.galdaren.guiaunturned2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceActivity;
import android.widget.Toast;

public class PreferenceScreen extends PreferenceActivity {
	private SharedPreferences pref;
	private SharedPreferences.Editor editor;

	static final int TIME_DIALOG_ID_START = 0;
	static final int TIME_DIALOG_ID_STOP = 1;

	private int pHour;
	private int pMinute;

	private int id_setted;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The preferences must be inflated before any findPreference call below; otherwise each
		// lookup returns null and attaching the listeners fails.
		addPreferencesFromResource(R.xml.options);
		getListView().setBackgroundColor(Color.parseColor("#adc3a3"));
		setTitle(getResources().getString(R.string.preference_tittle));

		Preference colaborator = findPreference("preference_01_btn_colaborator");
		colaborator
				.setOnPreferenceClickListener(new OnPreferenceClickListener() {
					public boolean onPreferenceClick(Preference arg0) {
						dialogHelper dh = new dialogHelper(
								PreferenceScreen.this);
						dh.dialogColaborators(PreferenceScreen.this).show();
						// Returning true tells the framework the click is handled, so no default
						// preference action runs; every listener in this method does the same.
						return true;
					}
				});

		Preference sendMail = findPreference("preference_01_btn_sendmail");
		sendMail
				.setOnPreferenceClickListener(new OnPreferenceClickListener() {
					public boolean onPreferenceClick(Preference arg0) {
						enviarCorreo();
						return true;
					}
				});

		Preference apps = findPreference("preference_01_btn_apps");
		apps.setOnPreferenceClickListener(new OnPreferenceClickListener() {
			public boolean onPreferenceClick(Preference arg0) {
				appsMarket();
				return true;
			}
		});

		Preference web = findPreference("preference_01_btn_web");
		web.setOnPreferenceClickListener(new OnPreferenceClickListener() {
			public boolean onPreferenceClick(Preference arg0) {
				webGaldaren();
				return true;
			}
		});

		Preference donate = findPreference("preference_01_btn_donate");
		donate
				.setOnPreferenceClickListener(new OnPreferenceClickListener() {
					public boolean onPreferenceClick(Preference arg0) {
						donateApp();
						return true;
					}
				});

		Preference rateApp = findPreference("preference_01_btn_rate");
		rateApp
				.setOnPreferenceClickListener(new OnPreferenceClickListener() {
					public boolean onPreferenceClick(Preference arg0) {
						rateApp();
						return true;
					}
				});
	}

	/**
	 * Wraps enviar with a fixed recipient, a fixed subject and an empty body. Any exception thrown
	 * while building or starting the intent becomes a short toast instead of ending the activity.
	 */
	public void enviarCorreo() {

		try {

			// The recipient array goes into EXTRA_EMAIL.
			String[] to = { "contact@example.com" };
			this.enviar(to, "App SAMPLEDEV UNTURNED GUIDE", "");

		} catch (Exception e) {

			Toast.makeText(this, "Is not possible send the mail",
					Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Sends an ACTION_SEND intent that carries recipients, subject and body as extras. The
	 * message/rfc822 type limits the candidates to apps that handle mail, and the chooser, titled
	 * "Email ", lets the user pick one.
	 */
	private void enviar(String[] to, String asunto, String mensaje) {

		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);

		emailIntent.setData(Uri.parse("mailto:"));

		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, to);

		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, asunto);

		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, mensaje);

		emailIntent.setType("message/rfc822");

		startActivity(Intent.createChooser(emailIntent, "Email "));

	}

	/**
	 * Opens the developer's store page with ACTION_VIEW, handled by whichever installed app claims
	 * that URI. The three methods below follow the same pattern with different addresses.
	 */
	public void appsMarket() {
		Uri uriUrl = Uri
				.parse("https://play.google.com/store/apps/developer?id=sampledev");
		Intent cargarApps = new Intent(Intent.ACTION_VIEW, uriUrl);
		startActivity(cargarApps);
	}
	
	public void webGaldaren() {
		Uri uriUrl = Uri
				.parse("https://sampledev.example/android");
		Intent cargarWeb = new Intent(Intent.ACTION_VIEW, uriUrl);
		startActivity(cargarWeb);
	}

	public void donateApp() {
		Uri uriUrl = Uri
				.parse("http://sampledev.example/android#!donaciones/c106");
		Intent cargarForum = new Intent(Intent.ACTION_VIEW, uriUrl);
		startActivity(cargarForum);
	}

	public void rateApp() {
		Uri uriUrl = Uri
				.parse("https://play.google.com/store/apps/details?id=com.galdaren.guiaunturned2");
		Intent cargarRate = new Intent(Intent.ACTION_VIEW, uriUrl);
		startActivity(cargarRate);
	}

}
