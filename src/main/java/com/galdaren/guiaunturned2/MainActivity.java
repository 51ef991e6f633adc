/*
 * Builds the home screen: a menu list whose tapped position picks the activity to open, a title
 * and a message text that open links, and an options menu for reloading data, settings, online
 * update, language and info. onCreate also applies the locale, stores a translation version if
 * none is saved yet, and starts an online version check in the background. An ad chain starts only
 * where androidMayorQue22 holds and the build is not debuggable. In that chain a 2-second timer
 * waits for execInstaller to be false, then an interstitial is loaded and a 1-second timer retries
 * showing it until it is ready.
 */
package com.galdaren.guiaunturned2;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.galdaren.guiaunturned2.packhelper.MasterHelper;
import com.galdaren.guiaunturned2.packhelper.OnlineVersionHelper;
import com.galdaren.guiaunturned2.packhelper.appHelper;
import com.galdaren.guiaunturned2.packhelper.sharedPreferences;
import com.galdaren.guiaunturned2.update.UpdateActivity;

import java.io.IOException;
import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class MainActivity extends MasterHelper {
	private ListView lv;
	private TextView tv, tv_msg, tv_app;
	private AdaptadorDB db;
	private dialogHelper dH;
	private helperItemTraductor hIt;
	private boolean langIsLoaded;

	private ProgressDialog mProgressDialog;

	private boolean recargar;
	private String dataBaseLoaded;
	private AdaptadorDBItems dbi;
	private AdaptadorDBVehicles dbv;
	private AdaptadorDBOthers dbo;
	private sharedPreferences sP;
	private appHelper ah;
	
	/**
	 * Shared flag read by the ad timers: while it is true, loadBannerIfnotChargin re-arms itself
	 * and both display methods skip showing. onCreate starts it at false.
	 */
	public boolean execInstaller;
	
    private InterstitialAd interstitial;
    /**
     * Ad unit id given to each InterstitialAd this activity creates, in both bannerOnCreate and
     * bannerOnCreateClose.
     */
    private static final String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		// Defaults to false when the launching intent has no "reload" extra; the value only goes
		// to the inherited loadLocale.
		boolean rl = getIntent().getBooleanExtra("reload", false);
		
		loadLocale(rl);
		langIsLoaded = true;

		execInstaller=false;
		
		this.recargar = false;
		this.langIsLoaded = false;
		lv = (ListView) findViewById(R.id.lv_main);
		tv = (TextView) findViewById(R.id.tv_main_tittle);
		tv_msg = (TextView) findViewById(R.id.tv_main_message);
		tv_app = (TextView) findViewById(R.id.tv_app_version);
		db = new AdaptadorDB(this);
		dbi = new AdaptadorDBItems(this);
		dbv = new AdaptadorDBVehicles(this);
		dH = new dialogHelper(this);
		hIt = new helperItemTraductor();
	
		ah = new appHelper(MainActivity.this, this.getApplicationContext());

		 itemLanguage();
		
		// The click listener goes by list position, so positions 0 to 4 follow the order in which
		// obtenerItems adds entries, not the ids stored in each MainList.
		ArrayList<MainList> itemsLista = obtenerItems();
		MainListAdapter adapter = new MainListAdapter(this, itemsLista);
		lv.setAdapter(adapter);

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (position == 0) {
					Intent i = new Intent(MainActivity.this,
							MainAllItemsActivity.class);
					startActivity(i);
				}
				if (position == 1) {
					Intent i = new Intent(MainActivity.this,
							MapsActivity.class);
					startActivity(i);
				}
				if (position == 2) {
					Intent i = new Intent(MainActivity.this,
							NoticesGeneral.class);
					startActivity(i);
				}
				if (position == 3) {
					Intent i = new Intent(MainActivity.this,
							MainUtilsActivity.class);
					startActivity(i);
				}

				// Position 4 exists only when obtenerItems added the game entry. It launches the
				// companion package through its launch intent when appHelper reports it installed,
				// and otherwise shows the store dialog.
				if (position == 4) {
					if(ah.appInstalled()){
						Intent LaunchIntent = getPackageManager()
								.getLaunchIntentForPackage(
										"com.galdaren.minigameunturnedcraft");
						startActivity(LaunchIntent);
					}
					else ah.showDialogGooglePlay();
				}
			}
		});

		tv_msg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens whatever address the main_menu_url string resource holds in an external
				// viewer.
				Uri uriUrl = Uri.parse(getResources().getString(
						R.string.main_menu_url));
				Intent cargarWeb = new Intent(Intent.ACTION_VIEW, uriUrl);
				startActivity(cargarWeb);
			}
		});

		tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hands three fixed addresses to dialogHelper, which decides how they are offered.
				dH.dialogSelectorNelson(
						"http://store.steampowered.com/app/304930/",
						"https://twitter.com/SDGNelson",
						"http://www.twitch.tv/dev_nelson");
			}
		});

		dH.textViewCustom01(tv);
		dH.textViewCustom01(tv_msg);
		
		// No interstitial ads on debug builds
		boolean isDebuggable =  ( 0 != ( getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE ) );
		// Example: a debuggable build has FLAG_DEBUGGABLE set, so the masked value is nonzero and
		// isDebuggable is true. No ad chain starts, and interstitial is never assigned.
		if(androidMayorQue22() && !isDebuggable){
			loadBannerIfnotChargin();
		}
		
		sP = new sharedPreferences(this,getApplicationContext());
		// Only a stored value equal to "none", ignoring case, is replaced, so a version saved on
		// an earlier launch is kept; the new value is the string "2" taken from
		// translation_version.
		if(sP.getStringPref("translation_version").equalsIgnoreCase("none")){
			sP.setStringPref("translation_version", String.valueOf(translation_version));
		}
		
		OnlineVersionHelper ovh = new OnlineVersionHelper(this, getApplicationContext());
		// getNewVersion is an inner class of OnlineVersionHelper, hence the ovh.new form. execute
		// runs it asynchronously, so onCreate returns without waiting for the check.
		ovh.new getNewVersion().execute();
				
		
	}

	/**
	 * Instance fields are initialized at construction, before onCreate runs, so onCreate already
	 * reads 2 even though this declaration comes after it.
	 */
	private final int translation_version = 2;
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_reload_db) {
			// Inherited from MasterHelper; the handler returns true right away and refreshes
			// nothing on this screen itself.
			deleteDataAllFiles();
			return true;
		}
		if (id == R.id.action_settings) {
			Intent i = new Intent(MainActivity.this,PreferenceScreen.class);
			this.startActivity(i);
			return true;
		}
		if (id == R.id.action_update_online) {
			Intent i = new Intent(MainActivity.this,UpdateActivity.class);
			this.startActivity(i);
			return true;
		}
		if(id==R.id.action_select_language){
			dialogSelectorLanguage();
			return true;
		}
		if(id==R.id.action_show_info){
			// The title and the lines both come from resources, with the lines passed whole as a
			// string array to dialogHelper.
			dH.showArrayListDialog(getResources().getString(R.string.main_info_tittle), getResources().getStringArray(R.array.array_list_dialog_info));
			
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	
	// Waits until no installer is running before loading the interstitial
	public void loadBannerIfnotChargin(){
		try{
			// A 2000 ms timer whose 1000 ms ticks do nothing. On finish, if execInstaller is still
			// true, the method calls itself and arms a new 2-second wait, so the check repeats
			// every 2 seconds until the flag clears.
			new CountDownTimer(2000, 1000) {
				@Override
				public void onTick(long millisUntilFinished) {

				}
				@Override
				public void onFinish() {
					try {
						if (!execInstaller)
							bannerOnCreate();
						else {
							loadBannerIfnotChargin();
						}
					}catch (Exception e){
						// A failure while creating or loading the ad ends the chain here with a
						// toast; no retry is scheduled.
						Toast.makeText(MainActivity.this, "Reload Items", Toast.LENGTH_LONG).show();
					}
				}
			}.start();
		}catch (Exception e){
		
		}
	}
	
    /**
     * The load is asynchronous, so the ad is usually not ready when this returns. The 1-second
     * timer armed here calls displayInterstitial, which keeps polling until the ad is ready.
     */
    public void bannerOnCreate(){
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(MY_AD_UNIT_ID);  
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);

		try{
			loadBannerTimer();
		}catch (Exception e){}

    }
    
    /**
     * Replaces the ad just shown with a freshly loaded one but arms no timer, so the new ad
     * appears only through a later display call such as the one on back press.
     */
    public void bannerOnCreateClose(){
		
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(MY_AD_UNIT_ID);  
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
    	
    }
    
    /**
     * Each miss re-arms the one-second timer, so this keeps retrying until the ad loads and no
     * installer runs, or the screen is finishing; after a successful show, a new ad is loaded but
     * not shown automatically.
     */
    public void displayInterstitial() {
        // interstitial must already exist here; this method is reached only from timers armed
        // after bannerOnCreate assigned it.
        if (interstitial.isLoaded() && !execInstaller) {
    		try{
                interstitial.show();
                bannerOnCreateClose();
    		}catch (Exception e){}
        }else{
        	Log.e("Interstitial", "noloaded");
        	if (!isFinishing())
        		loadBannerTimer();
        }
    }
    /**
     * A single attempt with no retry, used on back press. If no ad chain ever created
     * interstitial, isLoaded throws and the catch in onBackPressed swallows the exception.
     */
    public void displayInterstitialClose() {
        if (interstitial.isLoaded() && !execInstaller) {
    		try{
                interstitial.show();
    		}catch (Exception e){}
        }else{
        	Log.e("Interstitial", "noloaded");
        }
    }
	
	public void loadBannerTimer(){
		// One-shot one-second delay; only onFinish does any work.
		new CountDownTimer(1000, 1000) {
		    public void onTick(long millisUntilFinished) {
		    }
		    public void onFinish() {
		        displayInterstitial();
		    }
		}.start();
	}

	/**
	 * The ids passed to MainList are not used for navigation, and the game entry repeats id 4;
	 * clicks are resolved by position only.
	 */
	private ArrayList<MainList> obtenerItems() {
		ArrayList<MainList> items = new ArrayList<MainList>();

		items.add(new MainList(1, getResources().getString(
				R.string.main_text_items_craft), getResources().getString(
				R.string.main_text_items_craft_espa), "drawable/ic_items"));
		items.add(new MainList(2, getResources()
				.getString(R.string.main_text_maps), getResources().getString(
				R.string.main_text_maps_espa), "drawable/ic_maps"));
		items.add(new MainList(3, getResources().getString(
				R.string.main_text_general_news), getResources().getString(
				R.string.main_text_general_news_esp), "drawable/ic_icon_notices"));
		items.add(new MainList(4, getResources()
				.getString(R.string.main_text_utils), getResources().getString(
				R.string.main_text_utils_esp), "drawable/ic_utils"));
		// This is the same version check that gates ads in onCreate. When it is false the list
		// holds four entries, so position 4 can never be clicked.
		if (androidMayorQue22()) {
			items.add(new MainList(4, getResources().getString(
					R.string.main_text_game), getResources().getString(
					R.string.main_text_game_espa), "drawable/ic_icon_game"));
		}
		
		return items;
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onBackPressed() {
		// The default back handling runs first, and then a loaded ad, if any, is shown.
		super.onBackPressed();
		try{
			displayInterstitialClose();
		}catch (Exception e){

		}
		
	}

	
	/**
	 * Loads the store page with Jsoup on a background thread and only logs what it finds. A
	 * non-cancelable progress dialog covers the screen from onPreExecute until onPostExecute
	 * dismisses it.
	 */
	private class getWeb extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mProgressDialog = new ProgressDialog(MainActivity.this);
            mProgressDialog.setTitle("there is new version?");
            mProgressDialog.setMessage("Checking...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Document document = Jsoup.connect(
                        "https://play.google.com/store/apps/details?id=com.galdaren.guiaunturned2")
                        .userAgent("Mozilla/5.0 (Macintosh; U; Intel Mac OS X; de-de) AppleWebKit/523.10.3 (KHTML, like Gecko) Version/3.0.4 Safari/523.10")
                        .get();

                Elements elTittle = document.select("h2 span.titu");
                String titu = elTittle.text();
                // Only the first hyphen becomes the closing bracket: "A-B-C" becomes "[A]B-C", and
                // text without a hyphen gets just the opening bracket.
                titu = "[" + titu.replaceFirst("-", "]");
                Log.i("Tittle", titu);

                // Jsoup returns the href of the first matched element that has one, or an empty
                // string when nothing matches.
                String http = document.select("li.download a").attr("href");
                Log.i("mp3", http);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

        	mProgressDialog.dismiss();
        }
    }
}
