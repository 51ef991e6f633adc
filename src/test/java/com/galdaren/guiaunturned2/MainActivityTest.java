/*
 * Robolectric tests of MainActivity's start-up. They cover loading the four CSV tables on a fresh
 * install, the menu actions for reload, language and info, and the version check that decides when
 * to reload. They also cover the links from the title, the message and the game row. Table sizes
 * and first names refer to the bundled test CSVs.
 */
package com.galdaren.guiaunturned2;

import static com.galdaren.guiaunturned2.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import com.galdaren.guiaunturned2.packhelper.MasterHelper;
import com.galdaren.guiaunturned2.packhelper.sharedPreferences;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * The cursor is closed after counting, so no count leaves a cursor open.
	 */
	private static int count(android.database.Cursor c) {
		int n = c.getCount();
		c.close();
		return n;
	}

	private static String firstCraftName(MainActivity main) {
		AdaptadorDB db = new AdaptadorDB(main).abrir();
		// Column 3 of craft row 1 is item_espa in the CSV header, the translated name. It reads
		// Board, Tabla or Planche depending on the loaded language.
		android.database.Cursor c = db.obtenerDato(1);
		String name = c.getString(3);
		c.close();
		db.cerrar();
		return name;
	}

	@Test
	public void freshStartLoadsTheTablesAndShowsTheMenu() {
		MainActivity main = startMain();
		String files = "";
		// Each loader shows a progress dialog that names its CSV. All of them must be closed once
		// loading ends, and their messages together must name the four files.
		for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
			assertFalse(dialog.isShowing());
			files += shadowOf((ProgressDialog) dialog).getMessage();
		}
		for (String table : new String[] { "craft", "items", "vehicles", "others" }) {
			assertTrue(files.contains("unturned_" + table + "_eng.csv"));
		}
		// The main menu has five rows; row 4 is the game row used in the last test.
		assertEquals(5, ((ListView) main.findViewById(R.id.lv_main)).getCount());
		assertEquals("Version: 2.0 | en", ((TextView) main.findViewById(R.id.tv_app_version)).getText().toString());
		assertEquals(5, count(new AdaptadorDB(main).abrir().obtenerTodosLosDatos()));
		assertEquals(6, count(new AdaptadorDBItems(main).abrir().obtenerTodosLosDatos()));
		assertEquals(3, count(new AdaptadorDBVehicles(main).abrir().obtenerTodosLosDatos()));
		assertEquals(4, count(new AdaptadorDBOthers(main).abrir().obtenerTodosLosDatos()));
		assertEquals("Board", firstCraftName(main));
		// A full load records translation version 2.
		assertEquals("2", new sharedPreferences(main).getStringPref("translation_version"));
	}

	@Test
	public void reloadDataWipesAndRefillsTheTables() {
		MainActivity main = startMain();
		AdaptadorDBItems dbi = new AdaptadorDBItems(main).abrir();
		// Deleting one row lets the count show that the reload refilled the table: 6 rows again,
		// not 5.
		dbi.borrarDato(1);
		dbi.cerrar();
		shadowOf(main).clickMenuItem(R.id.action_reload_db);
		waitLoaders(main);
		assertEquals(6, count(new AdaptadorDBItems(main).abrir().obtenerTodosLosDatos()));
	}

	@Test
	public void languageChoiceRestartsWithThatLanguageData() {
		MainActivity main = startMain();
		shadowOf(main).clickMenuItem(R.id.action_select_language);
		// Item 2 of the language list is French. Picking it stores fr, finishes this activity and
		// starts a new MainActivity.
		assertEquals("French", shadowOf(lastAlert()).getItems()[2].toString());
		shadowOf(lastAlert()).clickOnItem(2);
		assertTrue(main.isFinishing());
		MainActivity restarted = next(main, MainActivity.class);
		waitLoaders(restarted);
		assertEquals("Planche", firstCraftName(restarted));
		assertEquals("Version: 2.0 | fr", ((TextView) restarted.findViewById(R.id.tv_app_version)).getText().toString());
		assertEquals("fr", main.getSharedPreferences("CommonPrefs", 0).getString("Language", ""));

		// The default locale is set back to US. A later start must still use the stored language
		// and must not start a load.
		Locale.setDefault(Locale.US);
		MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
		// execInstaller is read right after setup, before any idling, so it shows whether a load
		// was started.
		assertFalse("no reload on a later start", ((MasterHelper) later).execInstaller);
		assertEquals("Version: 2.0 | fr", ((TextView) later.findViewById(R.id.tv_app_version)).getText().toString());
	}

	@Test
	public void dataFileFollowsTheLanguage() {
		MainActivity main = startMain();
		// isNewVersionApp(false) reloads when the locale differs from the loaded data. A locale
		// with no data file, de here, is expected to load the English file.
		Locale.setDefault(new Locale("es"));
		main.isNewVersionApp(false);
		waitLoaders(main);
		assertEquals("Tabla", firstCraftName(main));
		Locale.setDefault(new Locale("de"));
		main.isNewVersionApp(false);
		waitLoaders(main);
		assertEquals("Board", firstCraftName(main));
	}

	@Test
	public void versionCheckReloadsOnlyWhenNeeded() {
		MainActivity main = startMain();
		MasterHelper helper = main;
		main.isNewVersionApp(false);
		// Nothing has changed since the load, so no load starts.
		assertFalse("same version and language", helper.execInstaller);

		// With auto-update off, even a language change must not start a load. commit writes the
		// setting before the check reads it.
		PreferenceManager.getDefaultSharedPreferences(main).edit().putBoolean("preference_00_btn_autoupdate", false).commit();
		Locale.setDefault(Locale.FRENCH);
		main.isNewVersionApp(false);
		assertFalse("auto-update off", helper.execInstaller);

		PreferenceManager.getDefaultSharedPreferences(main).edit().putBoolean("preference_00_btn_autoupdate", true).commit();
		main.isNewVersionApp(false);
		// Turning auto-update back on lets the same language change start a load.
		assertTrue("language changed", helper.execInstaller);
		// This waits for the loaders started above to finish, so no task outlives the test.
		waitLoaders(main);
	}

	@Test
	public void infoMenuShowsTheInfoList() {
		MainActivity main = startMain();
		shadowOf(main).clickMenuItem(R.id.action_show_info);
		assertArrayEquals(main.getResources().getStringArray(R.array.array_list_dialog_info), shadowOf(lastAlert()).getItems());
	}

	@Test
	public void titleAndMessageOpenTheirLinks() {
		MainActivity main = startMain();
		main.findViewById(R.id.tv_main_tittle).performClick();
		// The title offers three links, and item 2 is checked against its address.
		assertEquals(3, shadowOf(lastAlert()).getItems().length);
		shadowOf(lastAlert()).clickOnItem(2);
		assertEquals("http://www.twitch.tv/dev_nelson", openedLink(main));
		main.findViewById(R.id.tv_main_message).performClick();
		assertEquals(main.getString(R.string.main_menu_url), openedLink(main));
	}

	@Test
	public void gameRowLaunchesTheGameOrOffersTheStore() {
		MainActivity main = startMain();
		ListView lv = (ListView) main.findViewById(R.id.lv_main);
		// Without the game installed, the game row offers the store page.
		click(lv, 4);
		AlertDialog store = lastAlert();
		assertEquals(main.getString(R.string.main_dialog_recom), shadowOf(store).getTitle().toString());
		press(store, AlertDialog.BUTTON_POSITIVE);
		assertTrue(openedLink(main).endsWith("id=com.galdaren.minigameunturnedcraft"));

		PackageInfo game = new PackageInfo();
		game.packageName = "com.galdaren.minigameunturnedcraft";
		// Both the package and a launcher activity for it are registered, so the launch intent
		// resolves and the game starts instead of the store offer.
		shadowOf(main.getPackageManager()).installPackage(game);
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(game.packageName);
		shadowOf(main.getPackageManager()).addResolveInfoForIntent(launch, new android.content.pm.ResolveInfo() {
			{
				activityInfo = new android.content.pm.ActivityInfo();
				activityInfo.packageName = game.packageName;
				activityInfo.name = "Game";
			}
		});
		click(lv, 4);
		assertEquals(game.packageName, shadowOf(main).getNextStartedActivity().getPackage());
	}
}
