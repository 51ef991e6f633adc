/*
 * Robolectric tests for the code that fetches pages: the online translation version check, the
 * language zip download in UpdateActivity, the Steam news list and the two Twitter lists. A local
 * HTTP server and a local HTTPS server answer from the pages map, keyed by Host header plus path.
 * They answer 404 to anything that serve or serveZip did not put there. Tests that need a task to
 * stay pending replace the AsyncTask executor with one that never runs the task.
 */
package com.galdaren.guiaunturned2;

import static com.galdaren.guiaunturned2.AppDriver.*;
import static com.galdaren.guiaunturned2.ItemsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.database.Cursor;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import com.galdaren.guiaunturned2.packhelper.OnlineVersionHelper;
import com.galdaren.guiaunturned2.update.UpdateActivity;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

/**
 * The jobs that fetch pages. The hosts file of surefire's argLine points their names at this
 * machine, where these tests serve the pages on ports 80 and 443.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

	/**
	 * Keys are the host followed directly by the path, such as
	 * translations.example/unturned-zip.html. Query strings play no part, since only getPath is
	 * used.
	 */
	private final Map<String, byte[]> pages = new HashMap<String, byte[]>();
	private HttpServer http;
	private HttpsServer https;

	@Before
	public void startServers() throws Exception {
		HttpHandler handler = exchange -> {
			// Requests on the default ports 80 and 443 carry a Host header without a port, so the
			// header matches the keys as they are stored.
			byte[] body = pages.get(exchange.getRequestHeaders().getFirst("Host") + exchange.getRequestURI().getPath());
			if (body == null) {
				// A length of -1 sends the status with no body.
				exchange.sendResponseHeaders(404, -1);
			} else {
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
			}
			// Closing ends the exchange on both the 404 and the 200 path.
			exchange.close();
		};
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		http.createContext("/", handler);
		http.start();
		char[] password = "changeit".toCharArray();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		// The HTTPS server presents the key and certificate from this PKCS12 file. The same
		// password unlocks the file and the key.
		keys.load(new FileInputStream("src/test/resources/twitter.p12"), password);
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, password);
		SSLContext ssl = SSLContext.getInstance("TLS");
		// No trust managers are given, because the server only needs to present its own key.
		ssl.init(kmf.getKeyManagers(), null, null);
		https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		https.createContext("/", handler);
		https.start();
	}

	@After
	public void stopServers() {
		// Stopping with no delay frees ports 80 and 443 for the next test's servers.
		http.stop(0);
		https.stop(0);
	}

	private void serve(String hostAndPath, String body) {
		// Pages are stored as UTF-8 bytes, so the handler writes exactly what was passed.
		pages.put(hostAndPath, body.getBytes(StandardCharsets.UTF_8));
	}

	/** A language zip as UpdateActivity unpacks it: one row in each of the four CSV files, less the one named by skip. */
	private void serveZip(String hostAndPath, String lang, String skip) throws Exception {
		// Each table's CSV holds its header and one row. For lang fr and table items the entry is
		// named unturned_items_fr.csv. A null skip keeps all four files.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			String[][] files = {
					{ "craft", "_id,type,item,item_espa,levelcraft,ud1,component1,ud2,component2,ud3,component3,tool,observation,drawable,other1\n"
							+ "1,MATERIALS,ROPE,Cuerda,Nivel 0,2,CLOTH,0,,0,,,Trenzada.,mat_stick,0\n" },
					{ "items", "_id,type,retype,name,nombre,localization,na1,na2,na3,na4,na5,na6,na7,observation,drawable,other1\n"
							+ "1,MATERIALS,CLOTH,CLOTH,Tela,Casas,-,-,-,-,-,-,-,Suave.,mat_board,0\n" },
					{ "vehicles", "_id,name,type,speed,seats,gas,spawn,category,other1,drawable\n1,MOTO,MOTO,120,2,200,3,Civil,0,veh_jeep\n" },
					{ "others", "_id,iclass,type,name,observation,other1,drawable\n1,NPC,Guardia,Guardia,Vigila.,Puerta.,npc_doctor\n" } };
			for (String[] file : files) {
				if (file[0].equals(skip)) {
					continue;
				}
				zip.putNextEntry(new ZipEntry("unturned_" + file[0] + "_" + lang + ".csv"));
				zip.write(file[1].getBytes(StandardCharsets.UTF_8));
				zip.closeEntry();
			}
		}
		// The zip goes into the same map as the text pages, under the host and path the download
		// asks for.
		pages.put(hostAndPath, bytes.toByteArray());
	}

	private static String translationVersion(android.content.Context context) {
		// none is returned when the key was never written, which tells a missing value apart from
		// any version.
		return PreferenceManager.getDefaultSharedPreferences(context).getString("translation_version", "none");
	}

	private static String onlyCraftItem(android.content.Context context) {
		Cursor c = new AdaptadorDB(context).abrir().obtenerTodosLosDatos();
		String names = "";
		while (c.moveToNext()) {
			// Column 2 is item in the craft header, the English name. The names are joined by
			// spaces and then trimmed.
			names += c.getString(2) + " ";
		}
		c.close();
		return names.trim();
	}

	@Test
	public void newerTranslationOnlineOffersTheUpdate() {
		// The page names version 2, equal to the installed translation. The last alert must
		// therefore not mention an online version.
		serve("translations.example/unturned-zip.html", "<h3>UPDATE VERSION:2</h3>");
		MainActivity main = startMain();
		// drainTasks waits until the background version check and its result handling have run.
		drainTasks();
		assertEquals("2", translationVersion(main));
		assertFalse(String.valueOf(shadowOf(lastAlert()).getMessage()).contains("Online Version"));

		// Here the version heading is not the first h3 and has a space after the colon. 3 is newer
		// than 2, so the offer appears.
		serve("translations.example/unturned-zip.html", "<h3>Translations</h3><h3>UPDATE VERSION: 3</h3>");
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		drainTasks();
		AlertDialog offer = lastAlert();
		assertTrue(shadowOf(offer).getMessage().toString().endsWith("App Version: 2\nOnline Version: 3"));
		assertEquals(3, new OnlineVersionHelper(main).getVersionInt());
		press(offer, AlertDialog.BUTTON_POSITIVE);
		next(main, UpdateActivity.class);
	}

	@Test
	public void updateDownloadsTheLanguageAndRefillsTheTables() throws Exception {
		serve("downloads.example/unturned-zip.html", "<h3>UPDATE VERSION: 3</h3>");
		// The spa icon downloads esp.zip, whose entries carry the esp suffix.
		serveZip("downloads.example/downloads/unturned/languages/esp.zip", "esp", null);
		MainActivity main = startMain();
		shadowOf(main).clickMenuItem(R.id.action_update_online);
		UpdateActivity update = next(main, UpdateActivity.class);
		drainTasks();
		TextView version = (TextView) update.findViewById(R.id.tv_update_version);
		assertEquals("ONLINE VERSION: 3\nAPP VERSION: 2", version.getText().toString());

		update.findViewById(R.id.iv_online_spa).performClick();
		// translation_version becomes 3 only when the install finishes, so waiting for it waits
		// for both the download and the load.
		until(() -> "3".equals(translationVersion(update)));
		// Each table now holds only the single zip row: ROPE for craft and one row each for the
		// other three.
		assertEquals("ROPE", onlyCraftItem(update));
		for (Cursor c : new Cursor[] { new AdaptadorDBItems(update).abrir().obtenerTodosLosDatos(),
				new AdaptadorDBVehicles(update).abrir().obtenerTodosLosDatos(),
				new AdaptadorDBOthers(update).abrir().obtenerTodosLosDatos() }) {
			assertEquals(1, c.getCount());
			c.close();
		}
		// After the install the version text shows 3 for the app as well.
		assertEquals("ONLINE VERSION: 3\nAPP VERSION: 3", version.getText().toString());
	}

	@Test
	public void updateGoesOnWhenTheZipLacksAFile() throws Exception {
		serve("downloads.example/unturned-zip.html", "<h3>UPDATE VERSION:3</h3>");
		// The fr zip lacks the craft CSV. The other tables must still load, and the version must
		// still move to 3.
		serveZip("downloads.example/downloads/unturned/languages/fr.zip", "fr", "craft");
		MainActivity main = startMain();
		shadowOf(main).clickMenuItem(R.id.action_update_online);
		UpdateActivity update = next(main, UpdateActivity.class);
		drainTasks();
		update.findViewById(R.id.iv_online_fr).performClick();
		until(() -> "3".equals(translationVersion(update)));
		Cursor c = new AdaptadorDBItems(update).abrir().obtenerTodosLosDatos();
		assertEquals(1, c.getCount());
		c.close();
	}

	@Test
	public void cancelledDownloadReleasesTheWakeLock() {
		// The executor drops every task, so the download never runs and stays pending until the
		// dialog is cancelled.
		ShadowPausedAsyncTask.overrideExecutor(task -> { });
		UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class).setup().get();
		update.findViewById(R.id.iv_online_eng).performClick();
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		// Cancelling the progress dialog must release the wake lock taken when the download
		// started.
		ShadowDialog.getLatestDialog().cancel();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void failedDownloadLeavesTheTables() {
		MainActivity main = startMain();
		shadowOf(main).clickMenuItem(R.id.action_update_online);
		UpdateActivity update = next(main, UpdateActivity.class);
		// No fr.zip is served in this test, so the server answers 404, and the expected toast
		// quotes that status line.
		update.findViewById(R.id.iv_online_fr).performClick();
		until(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("Download error: Server returned HTTP 404 Not Found", ShadowToast.getTextOfLatestToast());
		// The task is drained, and the craft table must still hold its five bundled rows.
		drainTasks();
		assertEquals("BOARD STICK NAIL WOOD POST WOOD BARRICADE", onlyCraftItem(update));
	}

	@Test
	public void steamNewsListsHeadlinesAndOpensThem() {
		// Each headline div holds a posttitle link and a date. Rows read as title / date, and a
		// click opens the link's href.
		serve("store.steampowered.com/news/", "<div class='headline'><div class='posttitle'><a href='http://news.example/1'>Patch one</a></div>"
				+ "<div class='date'>1 Dec</div></div><div class='headline'><div class='posttitle'><a href='http://news.example/2'>Patch two</a></div>"
				+ "<div class='date'>8 Dec</div></div>");
		NoticesGeneral menu = Robolectric.buildActivity(NoticesGeneral.class).setup().get();
		click(list(menu, R.id.gnews_list), 0);
		Notices news = next(menu, Notices.class);
		ListView lv = list(news, R.id.lv_item);
		// The adapter is set only after the fetch, so waiting for it waits for the page.
		until(() -> lv.getAdapter() != null);
		assertEquals(2, lv.getCount());
		assertEquals("Patch one / 1 Dec", row(lv, 0).getName());
		click(lv, 1);
		assertEquals("http://news.example/2", openedLink(news));
	}

	@Test
	public void rotationWhileLoadingTheNewsClosesTheOldDialog() {
		// With tasks held, the loading dialog stays up. Recreating the activity must dismiss the
		// old dialog and show a new one.
		ShadowPausedAsyncTask.overrideExecutor(task -> { });
		ActivityController<Notices> news = Robolectric.buildActivity(Notices.class).setup();
		Dialog loading = ShadowDialog.getLatestDialog();
		news.recreate();
		assertFalse(loading.isShowing());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void twitterScreensListTweetsAndOpenTheirLinks() {
		// Tweets are paragraphs with exactly this class attribute. The footer paragraph without it
		// is not listed, which leaves two rows.
		String tweet = "<p class='ProfileTweet-text js-tweet-text u-dir' dir='ltr'>";
		serve("twitter.com/SDGNelson", tweet + "Update out http://example.org/patch now</p>" + tweet + "No link today</p><p>footer</p>");
		serve("twitter.com/appmaker_news", tweet + "Guide news</p>");
		NoticesGeneral menu = Robolectric.buildActivity(NoticesGeneral.class).setup().get();
		click(list(menu, R.id.gnews_list), 1);
		NoticesTwitter twitter = next(menu, NoticesTwitter.class);
		ListView lv = list(twitter, R.id.lv_item);
		until(() -> lv.getAdapter() != null);
		assertEquals(2, lv.getCount());
		click(lv, 0);
		// The first tweet contains a URL, so the positive button opens it. The second has none,
		// and the same button shows a toast instead.
		press(lastAlert(), AlertDialog.BUTTON_POSITIVE);
		assertEquals("http://example.org/patch", openedLink(twitter));
		click(lv, 1);
		assertEquals("No link today", shadowOf(lastAlert()).getMessage().toString());
		press(lastAlert(), AlertDialog.BUTTON_POSITIVE);
		assertEquals(twitter.getString(R.string.notice_twitter_btn_nourl), ShadowToast.getTextOfLatestToast());

		// Row 2 of the news menu opens the guide's own Twitter list, served from a second page.
		click(list(menu, R.id.gnews_list), 2);
		NoticesTwitterGaldaren guide = next(menu, NoticesTwitterGaldaren.class);
		ListView guideList = list(guide, R.id.lv_item);
		until(() -> guideList.getAdapter() != null);
		assertEquals(1, guideList.getCount());
		assertEquals("Guide news", row(guideList, 0).getName());
	}
}
