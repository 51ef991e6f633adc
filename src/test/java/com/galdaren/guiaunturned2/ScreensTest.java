/*
 * Drives the app's screens through Robolectric the way a user would, starting from the main list
 * or menu and checking what each tap opens. Each test starts a fresh main activity, follows a list
 * position or menu item into the next activity, then inspects started intents, dialogs, toasts and
 * web content. Statically imported helpers do the starting, tapping and link reading.
 * Robolectric's queue of started activities is consumed as it is read, so each check has to come
 * right after its own click.
 */
package com.galdaren.guiaunturned2;

import static com.galdaren.guiaunturned2.AppDriver.*;
import static com.galdaren.guiaunturned2.ItemsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * Calls the preference's click listener directly instead of simulating a touch, so it only
	 * works for a key whose preference has a click listener set.
	 */
	private static void clickPreference(PreferenceScreen screen, String key) {
		Preference preference = screen.findPreference(key);
		preference.getOnPreferenceClickListener().onPreferenceClick(preference);
	}

	@Test
	public void settingsHoldAutoUpdateCollaboratorsMailAndLinks() {
		MainActivity main = startMain();
		shadowOf(main).clickMenuItem(R.id.action_settings);
		PreferenceScreen settings = next(main, PreferenceScreen.class);
		CheckBoxPreference autoUpdate = (CheckBoxPreference) settings.findPreference("preference_00_btn_autoupdate");
		// A fresh install is expected to have auto-update switched on.
		assertTrue(autoUpdate.isChecked());
		autoUpdate.setChecked(false);
		// The lookup default is true, so this passes only if unchecking actually stored false.
		assertFalse(PreferenceManager.getDefaultSharedPreferences(main).getBoolean("preference_00_btn_autoupdate", true));

		clickPreference(settings, "preference_01_btn_colaborator");
		AlertDialog collaborators = lastAlert();
		// The rows and links arrays are parallel: row i must open link i, so both need the same
		// order and length, six here.
		int[] rows = { R.id.colaborator_layour_01, R.id.colaborator_layour_02, R.id.colaborator_layour_03,
				R.id.colaborator_layour_04, R.id.colaborator_layour_05, R.id.colaborator_layour_06 };
		int[] links = { R.string.colaborator_tex_vio_twitter, R.string.colaborator_tex_kili_twitter,
				R.string.colaborator_tex_jonatan_twitter, R.string.colaborator_tex_ss_vk,
				R.string.colaborator_tex_corentin_twitter, R.string.colaborator_tex_enzo_twitter };
		for (int i = 0; i < rows.length; i++) {
			tap(collaborators, rows[i]);
			assertEquals(settings.getString(links[i]), openedLink(settings));
		}

		clickPreference(settings, "preference_01_btn_sendmail");
		// The mail action starts a chooser, so the send intent is read from the chooser's
		// EXTRA_INTENT rather than from the started intent itself.
		Intent send = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("contact@example.com", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		clickPreference(settings, "preference_01_btn_apps");
		assertTrue(openedLink(settings).contains("developer?id="));
		clickPreference(settings, "preference_01_btn_web");
		assertEquals("https://sampledev.example/android", openedLink(settings));
		clickPreference(settings, "preference_01_btn_donate");
		assertTrue(openedLink(settings).contains("donaciones"));
		clickPreference(settings, "preference_01_btn_rate");
		assertTrue(openedLink(settings).endsWith("id=com.galdaren.guiaunturned2"));
	}

	@Test
	public void mapShowsTheMapOfTheLanguageAndItsDialog() {
		MainActivity main = startMain();
		// Position 1 of the main list leads to the map screen.
		click(list(main, R.id.lv_main), 1);
		MapsActivity maps = next(main, MapsActivity.class);
		WebView web = (WebView) maps.findViewById(R.id.webView1);
		// Under the default locale the map is embedded as HTML pointing at map.png.
		assertEquals("<img src='map.png' />", shadowOf(web).getLastLoadDataWithBaseURL().data);
		shadowOf(web).getOnLongClickListener().onLongClick(web);
		assertEquals(maps.getString(R.string.title_activity_maps), shadowOf(lastAlert()).getTitle().toString());

		// The map file is chosen when the activity is created, so after switching to Spanish a new
		// activity is built and must load mapes.png instead.
		Locale.setDefault(new Locale("es"));
		maps = Robolectric.buildActivity(MapsActivity.class).setup().get();
		web = (WebView) maps.findViewById(R.id.webView1);
		assertEquals("<img src='mapes.png' />", shadowOf(web).getLastLoadDataWithBaseURL().data);
	}

	@Test
	public void newsMenuOpensItsScreensAndYouTube() {
		MainActivity main = startMain();
		click(list(main, R.id.lv_main), 2);
		NoticesGeneral news = next(main, NoticesGeneral.class);
		// The banner is expected as the first child of layoutAdmob.
		assertTrue(((LinearLayout) news.findViewById(R.id.layoutAdmob)).getChildAt(0) instanceof AdView);
		Class<?>[] screens = { Notices.class, NoticesTwitter.class, NoticesTwitterGaldaren.class };
		// Positions 0 to 2 each start one screen, and each pass pops the next started activity, so
		// one click is matched with one intent.
		for (int i = 0; i < screens.length; i++) {
			click(list(news, R.id.gnews_list), i);
			assertEquals(screens[i].getName(), shadowOf(news).getNextStartedActivity().getComponent().getClassName());
		}
		// Position 3 does not open a screen but an external YouTube link.
		click(list(news, R.id.gnews_list), 3);
		assertTrue(openedLink(news).startsWith("https://www.youtube.com/"));
	}

	@Test
	public void utilsOpenServersYouTubeAndSteamLinks() {
		MainActivity main = startMain();
		click(list(main, R.id.lv_main), 3);
		MainUtilsActivity utils = next(main, MainUtilsActivity.class);

		click(list(utils, R.id.utils_lv), 0);
		MainUtilsServersActivity servers = next(utils, MainUtilsServersActivity.class);
		// clickChild takes the group position, then the child position; the first server entry
		// opens a dialog whose first item opens the servers link.
		clickChild((ExpandableListView) servers.findViewById(R.id.utils_exp_list), 0, 0);
		shadowOf(lastAlert()).clickOnItem(0);
		assertEquals("http://unturned-servers.net/", openedLink(servers));

		click(list(utils, R.id.utils_lv), 1);
		MainUtilsYoutubeActivity youtube = next(utils, MainUtilsYoutubeActivity.class);
		ExpandableListView channels = (ExpandableListView) youtube.findViewById(R.id.utils_exp_list);
		clickChild(channels, 0, 0);
		shadowOf(lastAlert()).clickOnItem(1);
		assertEquals("https://twitter.com/example_player_one", openedLink(youtube));
		// Group 1, child 1 of the channels list shows only a toast and opens no link.
		clickChild(channels, 1, 1);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No unturned English Guides"));

		click(list(utils, R.id.utils_lv), 2);
		MainUtilsSteamActivity steam = next(utils, MainUtilsSteamActivity.class);
		clickChild((ExpandableListView) steam.findViewById(R.id.utils_exp_list), 1, 1);
		assertEquals("http://steamcommunity.com/games/304930", openedLink(steam));
	}
}
