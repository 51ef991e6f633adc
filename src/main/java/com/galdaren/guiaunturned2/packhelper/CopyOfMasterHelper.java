/*
 * Keeps the app's language and refills four data stores from CSV assets whose file names depend on
 * the current default locale: only "es" picks the _esp files, and every other language picks the
 * _eng files. loadLocale runs the startup path. It either saves the device language and checks for
 * a new app version, or reapplies a saved language through changeLang. A language change either
 * restarts MainActivity, or calls deleteDataAllFiles when the recorded craft file no longer
 * matches the locale. deleteDataAllFiles calls borrarDatos on four adapters and then starts a
 * chain of four AsyncTasks (craft, items, vehicles, others), each launched from the previous one's
 * onPostExecute, with execInstaller true until the last one finishes.
 */
package com.galdaren.guiaunturned2.packhelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.csvreader.CsvReader;
import com.google.android.gms.ads.InterstitialAd;
import com.galdaren.guiaunturned2.AdaptadorDB;
import com.galdaren.guiaunturned2.AdaptadorDBItems;
import com.galdaren.guiaunturned2.AdaptadorDBOthers;
import com.galdaren.guiaunturned2.AdaptadorDBVehicles;
import com.galdaren.guiaunturned2.AdmobHelperGaldaren;
import com.galdaren.guiaunturned2.MainActivity;
import com.galdaren.guiaunturned2.R;
import com.galdaren.guiaunturned2.dialogHelper;
import com.galdaren.guiaunturned2.helperItemTraductor;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Locale;

public class CopyOfMasterHelper extends AdmobHelperGaldaren {
	private static final String MY_AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

	private InterstitialAd interstitial;
	private Locale myLocale;
	/**
	 * Public flag that is cleared in exactly two places: loadDataBaseOthers.onPostExecute and the
	 * catch block of deleteDataAllFiles.
	 */
	public boolean execInstaller;
	private boolean recargar;
	private boolean langIsLoaded;
	private dialogHelper dH;
	private String dataBaseLoaded;
	private helperItemTraductor hIt;
	private final String lang = "en";

	private ListView lv;
	/**
	 * Shared by all four loader tasks: each onPreExecute replaces it with a new dialog and each
	 * onPostExecute dismisses it. Because the tasks run strictly one after another, only one
	 * dialog is showing at any time.
	 */
	private ProgressDialog mProgressDialog;
	/**
	 * These four adapter fields are reassigned in deleteDataAllFiles and again inside each
	 * getCSVFiles method, so every wipe and every load works on a freshly created adapter.
	 */
	private AdaptadorDB db;
	private AdaptadorDBItems dbi;
	private AdaptadorDBVehicles dbv;
	private AdaptadorDBOthers dbo;
	private TextView tv;
	private TextView tv_app;
	private TextView tv_msg;

		
	/**
	 * An empty code returns at once, without saving or changing anything. Otherwise the code is
	 * saved, set as the JVM default and pushed into the resource configuration before anything
	 * else runs. Example: with "es" saved on an English device and "unturned_craft_eng.csv"
	 * recorded, reloadNewDB sees "unturned_craft_esp.csv", returns true, and the tables are
	 * rebuilt unless a rebuild is already running.
	 */
	public void changeLang(String lang, boolean reload) {
	    if (lang.equalsIgnoreCase(""))
	        return;
	    myLocale = new Locale(lang);
	    saveLocale(lang);
	    // This must happen before reloadNewDB and the *Language helpers run, because they all read
	    // Locale.getDefault() to choose the CSV names.
	    Locale.setDefault(myLocale);
	    android.content.res.Configuration config = new android.content.res.Configuration();
	    config.locale = myLocale;
	    getBaseContext().getResources().updateConfiguration(config,
	      getBaseContext().getResources().getDisplayMetrics());
	    // The restart branch only finishes this activity and opens MainActivity; it touches no
	    // table itself.
	    if (reload) {
	    	finish();
	    	Intent i = new Intent(this, MainActivity.class);
	    	startActivity(i);
	    }else {
	    	if(reloadNewDB()) {
	    		if(!execInstaller) {    			
	    			deleteDataAllFiles();
	    		}
	    	}
	    }
	}

	/**
	 * The "Language" entry in CommonPrefs decides the path. Empty means no saved choice, so the
	 * device language is saved and the version check runs. Otherwise the saved code is applied
	 * only when it differs from the device default. Example: saved "ru" on an "en" device calls
	 * changeLang("ru", false). Because "ru" maps to the _eng files, a recorded eng craft file
	 * means no rebuild.
	 */
	public void loadLocale() {
	    String langPref = "Language";
	    SharedPreferences prefs = getSharedPreferences("CommonPrefs",
	      Activity.MODE_PRIVATE);
	    String language = prefs.getString(langPref, "");
	    if (language.equalsIgnoreCase("")) {
            language = Locale.getDefault().getLanguage();
            saveLocale(language);
            Log.i("Locale",language);
            // Any exception from the version check is dropped here, so startup carries on without
            // it.
            try{
            	isNewVersionApp();		            
            }catch(Exception e) {
            	
            }		            	           
        }else{
	    	String localLan = Locale.getDefault().getLanguage();
	    	Log.i("LOCAL",localLan);
	        if(!localLan.equalsIgnoreCase(language))
	            changeLang(language, false);
	    }
	}

	/**
	 * Writes to the same private "CommonPrefs" file that loadLocale reads. commit() writes
	 * synchronously, so the value is in place before a restart in changeLang.
	 */
	public void saveLocale(String lang) {
	    String langPref = "Language";
	    SharedPreferences prefs = getSharedPreferences("CommonPrefs",
	      Activity.MODE_PRIVATE);
	    SharedPreferences.Editor editor = prefs.edit();
	    editor.putString(langPref, lang);
	    editor.commit();
	}
	
	/**
	 * Dialog rows map by index to language codes: 0 is "en", 1 is "es" and 2 is "ru". Any other
	 * index does nothing, so the order of R.array.master_language_selector must stay in step with
	 * these branches.
	 */
	public void dialogSelectorLanguage() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);		
		dialog.setItems(R.array.master_language_selector, new DialogInterface.OnClickListener() {		
			@Override
			public void onClick(DialogInterface dialogInterface, int which) {				
				if(which == 0) {
					// Compares the bare language code, so a country suffix such as "US" does not
					// restart the app when the language already matches.
					if(!Locale.getDefault().getLanguage().equalsIgnoreCase("en")){ 
						changeLang("en",true);
					}
				}else if(which == 1){
		    		if(!Locale.getDefault().getLanguage().equalsIgnoreCase("es")){
		    			changeLang("es",true);
		    		}
				}else if(which == 2){
		    		if(!Locale.getDefault().getLanguage().equalsIgnoreCase("ru")){
		    			changeLang("ru",true);
		    		}
				}
			}
		}).create().show();
	}
	
	
	/**
	 * Records the craft CSV name under "database_craft". An empty string is written when loading
	 * that file fails.
	 */
	public void saveDataBaseLoaded(String craftDB) {
	    SharedPreferences prefs = getSharedPreferences("CommonPrefs",
	      Activity.MODE_PRIVATE);
	    SharedPreferences.Editor editor = prefs.edit();
	    editor.putString("database_craft", craftDB);
	    editor.commit();
	}
	
	/**
	 * Returns "" when nothing has been recorded yet. In that case reloadNewDB never matches and
	 * reports that a rebuild is needed.
	 */
	public String dataBaseLoaded() {	    
	    SharedPreferences prefs = getSharedPreferences("CommonPrefs",
	      Activity.MODE_PRIVATE);
	    return prefs.getString("database_craft", "");
	}
	
	
	/**
	 * Builds the craft file name with the same rule as craftLanguage, but without saving it. The
	 * result is true only when that name differs, ignoring case, from the recorded one. Example:
	 * locale "es" with "unturned_craft_eng.csv" recorded returns true, while locale "ru" with the
	 * same record returns false. The items, vehicles and others file names are never compared.
	 */
	public boolean reloadNewDB() {	
		String language = null;
		String actualLang = Locale.getDefault().getLanguage();
		if(actualLang.equalsIgnoreCase("es")){
			Log.v("SPANISH","SI\n"+actualLang);
			language="unturned_craft_esp.csv";
		}else{
			language="unturned_craft_eng.csv";
			Log.v("SPANISH","NO\n"+actualLang);
		}
		if(dataBaseLoaded().equalsIgnoreCase(language)) {
			Log.i("DATABASE",dataBaseLoaded()+" - "+language);
			return false;
		}else {
			Log.i("DATABASE",dataBaseLoaded()+" - "+language);
			return true;
		}
	}
		
	public void deleteDataAllFiles() {
		// Set before the tables are wiped and cleared in loadDataBaseOthers.onPostExecute, or
		// below when a table can't be opened or wiped. changeLang and isNewVersionApp check it so
		// a second reload is not started while the four-step chain is still running.
		execInstaller=true;
		// The four tables are wiped in a fixed order: craft, items, vehicles, others. If one step
		// throws, the tables already wiped stay empty and the loader chain is not started.
		try{
			db = new AdaptadorDB(this);
			dbi = new AdaptadorDBItems(this);
			dbv = new AdaptadorDBVehicles(this);
			dbo = new AdaptadorDBOthers(this);
			db.abrir();
			db.borrarDatos();
			db.cerrar();		      	
			dbi.abrir();
			dbi.borrarDatos();
			dbi.cerrar();
			dbv.abrir();
			dbv.borrarDatos();
			dbv.cerrar();
			dbo.abrir();
			dbo.borrarDatos();
			dbo.cerrar();		      	
	        // execute() returns at once: the refill runs asynchronously across four chained tasks,
	        // and this method finishes before any row is inserted.
	        new loadDataBase().execute();
		}catch(Exception e) {
			execInstaller=false;
			Toast.makeText(this, "Reload Items", Toast.LENGTH_LONG).show();
		}		
	}	
		
	//Proceso de Carga de Datos Segundo Plano Craft
	public class loadDataBase extends AsyncTask<Void, Void, Void>{

	    /**
	     * craftLanguage is called here on the UI thread for the dialog text, which also records
	     * the craft file name before the background load starts.
	     */
	    @Override
	    protected void onPreExecute() {
	        super.onPreExecute();
	        mProgressDialog = new ProgressDialog(CopyOfMasterHelper.this);
	        mProgressDialog.setTitle(getResources().getString(R.string.main_progress_tittle));
	        mProgressDialog.setMessage(getResources().getString(R.string.main_progress_message)+" "+craftLanguage());
	        mProgressDialog.setIndeterminate(false);
	        mProgressDialog.setCancelable(false);
	        mProgressDialog.show();
	    }

	    @Override
	    protected Void doInBackground(Void... params) {
	        // Runs on a worker thread and returns only after every craft row has been inserted, or
	        // after a read error has been caught.
	        getCSVFilesCraft();
	        return null;
	    }

	    @Override
	    protected void onPostExecute(Void result) {		        
	        mProgressDialog.dismiss();
	        // Starting the next task only here keeps the four loads strictly in sequence. The
	        // items load never overlaps the craft load.
	        new loadDataBaseItems().execute();
	    }
	}
	
	//Proceso de Carga de Datos Segundo Plano Items
	public class loadDataBaseItems extends AsyncTask<Void, Void, Void>{

	    @Override
	    protected void onPreExecute() {
	        super.onPreExecute();
	        mProgressDialog = new ProgressDialog(CopyOfMasterHelper.this);
	        mProgressDialog.setTitle(getResources().getString(R.string.main_progress_tittle));
	        mProgressDialog.setMessage(getResources().getString(R.string.main_progress_message)+" "+itemLanguage());
	        mProgressDialog.setIndeterminate(false);
	        mProgressDialog.setCancelable(false);
	        mProgressDialog.show();
	    }

	    @Override
	    protected Void doInBackground(Void... params) {
	        getCSVFilesItems();
	        return null;
	    }

	    @Override
	    protected void onPostExecute(Void result) {		        
	        mProgressDialog.dismiss();
	        new loadDataBaseVehicles().execute();
	    }
	}
	
	
	//Proceso de Carga de Item a la base de Datos
	public void getCSVFilesCraft() {		
        // readHeaders must come first so that get() can look up each field by its column name.
        // Each record then becomes one insertarDato call with fourteen values in the order shown.
        // Example: a file with a header and 120 records produces 120 calls. The asset bytes are
        // decoded with the platform default charset.
        try{
			db = new AdaptadorDB(this);
            db.abrir();
    		CsvReader products = new CsvReader(
                    getAssets().open(craftLanguage()),
                    Charset.defaultCharset()
            );
            //header
            products.readHeaders();
            Log.v("START", "Comparador");
    		while (products.readRecord()){    	    	
                products.get("_id");
                String type = products.get("type");
                String item = products.get("item");
                String itemspa = products.get("item_espa");
                String levelcraft = products.get("levelcraft");
                String ud1 = products.get("ud1");
                String component1 = products.get("component1");
                String ud2 = products.get("ud2");
                String component2 = products.get("component2");                
                String ud3 = products.get("ud3");
                String component3 = products.get("component3");
                String tool = products.get("tool");
                String observation = products.get("observation");
                String drawable = products.get("drawable");                
                String other1 = products.get("other1");
                db.insertarDato(type, item, itemspa, levelcraft, ud1, component1, ud2, component2, ud3, component3, tool, observation, drawable, other1);
                Log.i("INSERTANDO", "TIPE: " + type + ", ITEM: " + item + ", ITEMSPA: " + itemspa + ", LVL: " + levelcraft + ", UD1: " + ud1 + ",CO1: " + component1 + ", UD2: " + ud2 + ", CO2: " + component2 + ", UD3: " + ud3 + ", CO3: "+ component3 + ", TOOL: " + tool + ", OBS: " + observation + ", OTHER: " + drawable + ", " + other1);
    			System.out.println("ITEM:"+item);
    	    	
    		} 
    		db.cerrar();
            products.close();  
        } catch (FileNotFoundException e) {
            // Clearing the record makes reloadNewDB return true on the next check, so a failed
            // craft load gets another attempt.
            saveDataBaseLoaded("");
            e.printStackTrace();
        } catch (IOException e) {
            saveDataBaseLoaded("");
            e.printStackTrace();
        }      
 	}
	
	//Proceso de Carga de Items a la base de Datos
	public void getCSVFilesItems() {		
        try{
			// Follows the same pattern as the craft loader. Unlike the craft loader, a read error
			// here leaves the recorded craft name untouched.
			dbi = new AdaptadorDBItems(this);
            dbi.abrir();
    		CsvReader products = new CsvReader(getAssets().open(itemLanguage()),Charset.defaultCharset());
            //header
            products.readHeaders();
            Log.v("START", "Comparador");
    		while (products.readRecord()){    	    	
                products.get("_id");
                String type = products.get("type");
                String retype = products.get("retype");
                String name = products.get("name");
                String nombre = products.get("nombre");
                String localization = products.get("localization");
                String na1 = products.get("na1");
                String na2 = products.get("na2");                
                String na3 = products.get("na3");
                String na4 = products.get("na4");
                String na5 = products.get("na5");
                String na6 = products.get("na6");
                String na7 = products.get("na7");
                String observation = products.get("observation");
                String drawable = products.get("drawable");                
                String other1 = products.get("other1");
                // The argument order differs from the read order: observation is passed before na6
                // and na7. It must keep matching the parameter order of
                // AdaptadorDBItems.insertarDato.
                dbi.insertarDato(type, retype, name, nombre, localization, na1, na2, na3, na4, na5, observation, na6, na7, drawable, other1);
                Log.i("INSERTANDO","TIPE: "+type+", ITEM: "+retype+", ITEMSPA: "+name+", LVL: "+nombre+", UD1: "+localization+",CO1: "+na1+", UD2: "+na2+", CO2: "+na3+", UD3: "+na4+", CO3: "+na5+", na6: "+na6+", OBS: "+observation+", OTHER: "+drawable+", "+other1);
    			System.out.println("ITEM:"+retype);
    	    	
    		} 
    		dbi.cerrar();
            products.close();  
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }      
 	}
	
	
	//Proceso de Carga de Datos Segundo Plano Vehicles
	private class loadDataBaseVehicles extends AsyncTask<Void, Void, Void>{

	    @Override
	    protected void onPreExecute() {
	        super.onPreExecute();
	        mProgressDialog = new ProgressDialog(CopyOfMasterHelper.this);
	        mProgressDialog.setTitle(getResources().getString(R.string.main_progress_tittle));
	        mProgressDialog.setMessage(getResources().getString(R.string.main_progress_message)+" "+vehicleLanguage());
	        mProgressDialog.setIndeterminate(false);
	        mProgressDialog.setCancelable(false);
	        mProgressDialog.show();
	    }

	    @Override
	    protected Void doInBackground(Void... params) {
	        getCSVFilesVehicles();
	        return null;
	    }

	    @Override
	    protected void onPostExecute(Void result) {		        
	        mProgressDialog.dismiss();
	        new loadDataBaseOthers().execute();  	        
	    }
	}
	
	//Proceso de Carga de Vehicles a la base de Datos
	public void getCSVFilesVehicles() {		
        try{
			// _id is read only for the log line. insertarDato receives nine values, with other1
			// before drawable.
			dbv = new AdaptadorDBVehicles(this);
            dbv.abrir();
    		CsvReader products = new CsvReader(getAssets().open(vehicleLanguage()),Charset.defaultCharset());
            //header
            products.readHeaders();
            Log.v("START", "Comparador");
    		while (products.readRecord()){    	    	
                String id = products.get("_id");
                String name = products.get("name");
                String type = products.get("type");
                String speed = products.get("speed");
                String seats = products.get("seats");
                String gas = products.get("gas");
                String spawn = products.get("spawn");
                String category = products.get("category");
                String other1 = products.get("other1");
                String drawable = products.get("drawable");
                dbv.insertarDato(name, type, speed, seats, gas, spawn, category, other1, drawable);
                Log.i("INSERTANDO_VEHICLE","id0: "+id+", NAME1: "+name+", TYPE2: "+type+", SPEED3: "+speed+", SEATS4: "+seats+", GAS5: "+gas+", SPAWN6: "+spawn+", CAT7: "+category+", OTH1: "+other1+", DRAWB7: "+drawable);
    			System.out.println("ITEM:"+type);
    	    	
    		} 
    		dbv.cerrar();
            products.close();  
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }      
 	}
	
	//Proceso de Carga de Datos Segundo Plano Others
	public class loadDataBaseOthers extends AsyncTask<Void, Void, Void>{

	    @Override
	    protected void onPreExecute() {
	        super.onPreExecute();
	        mProgressDialog = new ProgressDialog(CopyOfMasterHelper.this);
	        mProgressDialog.setTitle(getResources().getString(R.string.main_progress_tittle));
	        mProgressDialog.setMessage(getResources().getString(R.string.main_progress_message)+" "+othersLanguage());
	        mProgressDialog.setIndeterminate(false);
	        mProgressDialog.setCancelable(false);
	        mProgressDialog.show();
	    }

	    @Override
	    protected Void doInBackground(Void... params) {
	        getCSVFilesOthers();
	        return null;
	    }

	    @Override
	    protected void onPostExecute(Void result) {		        
	    	// This is the end of the chain: clearing the flag here lets a later language change or
	    	// version update start a new rebuild.
	    	execInstaller=false;
	        mProgressDialog.dismiss();
	    }
	}
	
	
	//Proceso de Carga de Others a la base de Datos
	public void getCSVFilesOthers() {		
        try{
			// Reads six named columns per record, uses _id only in the log, and passes the other
			// six to insertarDato in the order shown.
			dbo = new AdaptadorDBOthers(this);
            dbo.abrir();
    		CsvReader products = new CsvReader(getAssets().open(othersLanguage()),Charset.defaultCharset());
            //header
            products.readHeaders();
            Log.v("START", "Comparador");
    		while (products.readRecord()){    	    	
                String id = products.get("_id");
                String iclass = products.get("iclass");
                String type = products.get("type");
                String name = products.get("name");
                String observation = products.get("observation");
                String other1 = products.get("other1");
                String drawable = products.get("drawable");
                dbo.insertarDato(iclass, type, name, observation, other1, drawable);
                Log.i("INSERTANDO_VEHICLE","id0: "+id+", NAME1: "+name+", TYPE2: "+type+", OTH1: "+other1+", DRAWB7: "+drawable);
    			System.out.println("ITEM:"+type);
    	    	
    		} 
    		dbo.cerrar();
            products.close();  
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }      
 	}
	
	    
	//Reviza si la verión de la app cambio
	public void isNewVersionApp() {
		SharedPreferences pref;
		String lastVersion;
		// The app_version entry in the default preferences defaults to "0.0.0", so the first run
		// differs from it unless versionName is "0.0.0" itself. Example: stored "1.2" and
		// installed "1.3" start a rebuild and store "1.3".
		recargar = getIntent().getBooleanExtra("recargar", false);
		pref = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = pref.edit();
		lastVersion = pref.getString("app_version", "0.0.0");
		// versionApp() is called again below, so it also refreshes the version label twice. The
		// new version is saved even when the rebuild was skipped because one was already running.
		if(!versionApp().equalsIgnoreCase(lastVersion)) {				
			if(!execInstaller) {
				//eliminar archivos de la base de datos
				deleteDataAllFiles();
			}
			editor.putString("app_version", versionApp());
			editor.commit();				
		}
	}
	
	 /**
	  * Uses the same rule as the other file-name helpers: only the language code "es" selects the
	  * Spanish file, and every other code, "ru" included, selects the English one.
	  */
	 protected String itemLanguage() {
		String language = null;
		String actualLang = Locale.getDefault().getLanguage();
		if(actualLang.equalsIgnoreCase("es")){
			Log.v("SPANISH","SI\n"+actualLang);
			language="unturned_items_esp.csv";
		}else{
			language="unturned_items_eng.csv";
			Log.v("SPANISH","NO\n"+actualLang);
		}
		return language;
	}
	 
	//obtenemos el idioma correspondiente
	private String craftLanguage() {		
		// Repeats the items rule for the craft file, and is the only one of the four helpers that
		// also records its result.
		String language = null;
		String actualLang = Locale.getDefault().getLanguage();
		if(actualLang.equalsIgnoreCase("es")){
			Log.v("SPANISH","SI\n"+actualLang);
			language="unturned_craft_esp.csv";
		}else{
			language="unturned_craft_eng.csv";
			Log.v("SPANISH","NO\n"+actualLang);
		}
		// This side effect records which craft file was loaded; reloadNewDB compares against it.
		// getCSVFilesCraft clears it again when the file can't be read.
		saveDataBaseLoaded(language);
		return language;
	}
	
	
	//obtenemos el idioma correspondiente
	private String vehicleLanguage() {		
		// Repeats the same language rule for the vehicles file name.
		String language = null;
		String actualLang = Locale.getDefault().getLanguage();
		if(actualLang.equalsIgnoreCase("es")){
			Log.v("SPANISH","SI\n"+actualLang);
			language="unturned_vehicles_esp.csv";
		}else{
			language="unturned_vehicles_eng.csv";
			Log.v("SPANISH","NO\n"+actualLang);
		}
		return language;
	}
	
	//obtenemos el idioma correspondiente
	private String othersLanguage() {		
		// Repeats the same language rule for the others file name.
		String language = null;
		String actualLang = Locale.getDefault().getLanguage();
		if(actualLang.equalsIgnoreCase("es")){
			Log.v("SPANISH","SI\n"+actualLang);
			language="unturned_others_esp.csv";
		}else{
			language="unturned_others_eng.csv";
			Log.v("SPANISH","NO\n"+actualLang);
		}
		return language;
	}

	//Obtener la versión del APP en el Android Manifest
	public String versionApp() {
		// Returns "" when the package lookup fails. The label update is wrapped so that a layout
		// without tv_app_version makes findViewById return null, and the resulting exception is
		// ignored.
		String versionApp = "";
			try {		
				versionApp = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
				    	    
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		String actualLang = Locale.getDefault().getLanguage();
		try {
			tv_app = (TextView) findViewById(R.id.tv_app_version);
			tv_app.setText("Versi\ufffdn: "+versionApp+" | "+actualLang);
		}catch(Exception e){
			
		}
		return versionApp;
	}

	/**
	 * Returns true when the running SDK_INT is at or above Build.VERSION_CODES.GINGERBREAD, and
	 * logs which side of that limit the device falls on.
	 */
	@Override
	public boolean androidMayorQue22() {
		int currentapiVersion = android.os.Build.VERSION.SDK_INT;
		if (currentapiVersion>=android.os.Build.VERSION_CODES.GINGERBREAD){
		    Log.i("VERSION", "MAYOR: "+currentapiVersion);
		    return true;
		} else{
		    Log.i("VERSION", "MENOR: "+currentapiVersion);
		    return false;
		}
	}	
}
