/*
 * Keeps the app's language and its bundled CSV data in step with each other. At start-up
 * loadLocale reads the saved language and either applies it through changeLang or goes straight to
 * isNewVersionApp. isNewVersionApp compares the installed version name and the last craft file
 * name with stored values, and on a mismatch calls deleteDataAllFiles to wipe and refill four
 * tables. The refill is a chain of four AsyncTasks (craft, items, vehicles, others). Each one
 * shows a progress dialog, reads one locale-chosen CSV asset in the background and starts the next
 * task in onPostExecute. State shared across calls is execInstaller, the one mProgressDialog
 * field, the "CommonPrefs" keys "Language" and "database_craft", and "app_version" in the default
 * preferences.
 */
package com.galdaren.guiaunturned2.packhelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;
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
import com.galdaren.guiaunturned2.AdmobHelperGaldarenMain;
import com.galdaren.guiaunturned2.MainActivity;
import com.galdaren.guiaunturned2.R;
import com.galdaren.guiaunturned2.dialogHelper;
import com.galdaren.guiaunturned2.helperItemTraductor;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Locale;

/**
 * Runs as an Activity: it calls finish, startActivity, getAssets and findViewById on itself, and
 * passes itself as the Context to every adapter and dialog.
 */
public class MasterHelper extends AdmobHelperGaldarenMain {

    private static final String MY_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Guards against overlapping reloads. deleteDataAllFiles sets it true, and it goes back to
     * false when the others loader finishes or when clearing throws.
     */
    public boolean execInstaller;
    /**
     * One dialog field shared by all four loaders. Each loader replaces it in onPreExecute and
     * dismisses it in onPostExecute, which works only because the chain runs one task at a time.
     */
    private ProgressDialog mProgressDialog;
    private TextView tv, tv_app, tv_msg;
    private ListView lv;

    private dialogHelper dH;
    private helperItemTraductor hIt;
    private InterstitialAd interstitial;

    private Locale myLocale;
    private final String lang = "en";

    /**
     * An empty code is ignored. Otherwise the code is saved, made the JVM default locale and
     * pushed into the resources. With reload true the activity restarts MainActivity; with reload
     * false it runs the version and data check at once. The parameter shadows the field lang.
     */
    public void changeLang(String lang, boolean reload) {
        if (!lang.equalsIgnoreCase("")) {
            myLocale = new Locale(lang);
            saveLocale(lang);
            Locale.setDefault(myLocale);
            Configuration config = new Configuration();
            config.locale = myLocale;
            // Only the locale is set on a fresh Configuration. Strings looked up through these
            // resources afterwards come from the chosen language.
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
            if (reload) {
                // Finishing before starting MainActivity leaves a new instance whose views are
                // inflated under the new locale, with the extra "reload" set to true.
                finish();
                Intent i = new Intent(MasterHelper.this, MainActivity.class);
                i.putExtra("reload", reload);
                startActivity(i);
            } else {
                // On this path reload is always false. For example, changeLang("fr", false)
                // switches to French, then isSameDB expects unturned_craft_fr.csv, so a table
                // loaded in English is wiped and refilled.
                isNewVersionApp(reload);
            }

        }

    }

    /**
     * Every path ends in isNewVersionApp(load), either directly or through changeLang(language,
     * false). If nothing is saved, the device language is stored and used. If the saved language
     * equals the device one, nothing changes. If it differs, the saved one is applied first.
     */
    public void loadLocale(boolean load) {
        String langPref = "Language";
        SharedPreferences prefs = getSharedPreferences("CommonPrefs",
                Activity.MODE_PRIVATE);
        String language = prefs.getString(langPref, "");
        if (language.equalsIgnoreCase("")) {
            // Example: on a device set to German, "de" is stored. The file-name helpers then fall
            // through to the English assets because "de" is neither "es" nor "fr".
            language = Locale.getDefault().getLanguage();
            saveLocale(language);
            Log.i("Locale", language);
            try {
                isNewVersionApp(load);
            } catch (Exception e) {
            }
        } else {
            String localLan = Locale.getDefault().getLanguage();
            Log.i("LOCAL", localLan + " - " + language);
            if (localLan.equalsIgnoreCase(language)) {
                try {
                    isNewVersionApp(load);
                } catch (Exception e) {
                }
            } else {
                changeLang(language, false);
            }

        }


    }

    /**
     * Shares the "Language" key in "CommonPrefs" with loadLocale. commit writes synchronously, so
     * the value is stored before changeLang goes on to update the locale.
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
     * The list comes from the resource array master_language_selector. Positions 0, 1 and 2 map to
     * "en", "es" and "fr", and any other position does nothing. Picking the language already in
     * use does nothing either. Any other pick restarts MainActivity under the new locale.
     */
    public void dialogSelectorLanguage() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MasterHelper.this);
        builder.setItems(R.array.master_language_selector, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The 'which' argument contains the index position
                // of the selected item
                if (which == 0) {
                    // getLanguage() gives the bare language code, without a country such as "US".
                    if (!Locale.getDefault().getLanguage().equalsIgnoreCase("en"))
                        changeLang("en", true);
                } else if (which == 1) {
                    if (!Locale.getDefault().getLanguage().equalsIgnoreCase("es"))
                        changeLang("es", true);
                } else if (which == 2) {
                    if (!Locale.getDefault().getLanguage().equalsIgnoreCase("fr"))
                        changeLang("fr", true);
                }
            }
        });
        builder.create().show();
    }

    /**
     * Stored through craftLanguage, and cleared by getCSVFilesCraft when that file can't be read.
     * It holds the craft file name last used for loading, which isSameDB compares against.
     */
    public void saveDataBaseLoaded(String craftDB) {
        // Uses the same "CommonPrefs" file as the language key, so both survive restarts together.
        SharedPreferences prefs = getSharedPreferences("CommonPrefs",
                Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("database_craft", craftDB);
        editor.commit();
    }

    /**
     * Returns an empty string when nothing has been stored or when getCSVFilesCraft cleared the
     * value. That value matches none of the three craft file names, so isSameDB then reports
     * false.
     */
    public String dataBaseLoaded() {
        SharedPreferences prefs = getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE);
        return prefs.getString("database_craft", "");
    }

    /**
     * Builds the craft file name from the current locale with the same rules as craftLanguage, but
     * does not store it. It then compares that name, ignoring case, with the stored one. Example:
     * the device is "fr" and unturned_craft_eng.csv is stored, so it returns false and
     * isNewVersionApp starts a reload.
     */
    public boolean isSameDB() {

        String language;
        String actualLang = Locale.getDefault().getLanguage();

        if (actualLang.equalsIgnoreCase("es")) {
            Log.v("SPANISH", "SI\n" + actualLang);
            language = "unturned_craft_esp" + ".csv";
        } else if (actualLang.equalsIgnoreCase("fr")) {
            Log.v("SPANISH", "SI\n" + actualLang);
            language = "unturned_craft_fr" + ".csv";
        } else {
            language = "unturned_craft_eng" + ".csv";
            Log.v("SPANISH", "NO\n" + actualLang);
        }

        if (dataBaseLoaded().equalsIgnoreCase(language)) {
            Log.i("DATABASE", dataBaseLoaded() + " - " + language);
            return true;
        } else {
            Log.i("DATABASE", dataBaseLoaded() + " - " + language);
            return false;
        }

    }

    /**
     * Clears all four tables, then refills them through the chained loaders: loadDataBase (craft),
     * then items, then vehicles, then others. execInstaller is set first and stays true until the
     * others loader finishes, so isNewVersionApp does not start a second wipe while a reload is
     * still running. If any open or clear step throws, no loader starts, execInstaller is cleared
     * again and only the "Reload Items" toast is shown.
     */
    public void deleteDataAllFiles() {
        try {
            this.execInstaller = true;
            this.db = new AdaptadorDB(this);
            this.dbi = new AdaptadorDBItems(this);
            this.dbv = new AdaptadorDBVehicles(this);
            this.dbo = new AdaptadorDBOthers(this);

            // Each table is opened, cleared and closed in turn. If any of these steps throws, the
            // later tables keep their rows and no loader starts.
            this.db.abrir();
            this.db.borrarDatos();
            this.db.cerrar();
            this.dbi.abrir();
            this.dbi.borrarDatos();
            this.dbi.cerrar();
            this.dbv.abrir();
            this.dbv.borrarDatos();
            this.dbv.cerrar();
            this.dbo.abrir();
            this.dbo.borrarDatos();
            this.dbo.cerrar();
            // execute returns at once, so this method returns while the craft CSV is still
            // loading. The later steps are started from each task's onPostExecute.
            new loadDataBase().execute();
        } catch (Exception e) {
            this.execInstaller = false;
            Toast.makeText(this, "Reload Items", Toast.LENGTH_LONG).show();


        }

    }

    /**
     * Called on the background thread by loadDataBase. Each CSV record becomes one insertarDato
     * call on the craft table. An I/O failure clears the stored craft file name, so the next
     * isSameDB check fails and the load is tried again.
     */
    public void getCSVFilesCraft() {
        try {

            this.db = new AdaptadorDB(this);
            this.db.abrir();

            // craftLanguage runs here a second time after onPreExecute and stores the same name
            // again. The asset is decoded with the platform default charset, which on Android is
            // UTF-8.
            CsvReader products = new CsvReader(getAssets().open(craftLanguage()),
                    Charset.defaultCharset());
            // The header row must be read first so that get("type") and the other lookups resolve
            // by column name. With that, column order in the file does not matter, but the header
            // names must match.
            products.readHeaders();

            Log.v("START", "Comparador");

            while (products.readRecord()) {
                // The _id value is read and thrown away, so ids in the file never reach
                // insertarDato.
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

                this.db.insertarDato(type, item, itemspa, levelcraft, ud1, component1, ud2,
                        component2, ud3, component3, tool, observation, drawable, other1);
                Log.i("INSERTANDO", "TIPE: " + type + ", ITEM: " + item + ", ITEMSPA: " + itemspa
                        + ", LVL: " + levelcraft + ", UD1: " + ud1 + ",CO1: " + component1 + ", UD2: " + ud2
                        + ", CO2: " + component2 + ", UD3: " + ud3 + ", CO3: " + component3 + ", TOOL: " + tool
                        + ", OBS: " + observation + ", OTHER: " + drawable + ", " + other1);
                System.out.println("ITEM:" + item);
            }

            this.db.cerrar();
            products.close();

        } catch (FileNotFoundException e) {
            // Clearing the stored name marks the craft data as not loaded, even though
            // craftLanguage had already saved it.
            saveDataBaseLoaded("");
            e.printStackTrace();
        } catch (IOException e) {
            saveDataBaseLoaded("");
            e.printStackTrace();
        }

    }

    /**
     * Same pattern as the craft loader but for the items table. A failure is only printed, and the
     * stored craft name is left alone, so a bad items file does not by itself cause a reload next
     * time.
     */
    public void getCSVFilesItems() {
        try {
            this.dbi = new AdaptadorDBItems(this);
            this.dbi.abrir();

            CsvReader products = new CsvReader(getAssets().open(itemLanguage()),
                    Charset.defaultCharset());
            products.readHeaders();

            Log.v("START", "Comparador");

            while (products.readRecord()) {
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

                // na6 and na7 are passed after observation rather than after na5. This argument
                // order, not the order the columns are read in, is what reaches insertarDato.
                this.dbi.insertarDato(type, retype, name, nombre, localization, na1,
                        na2, na3, na4, na5, observation, na6, na7, drawable, other1);
                Log.i("INSERTANDO", "TIPE: " + type + ", ITEM: " + retype + ", ITEMSPA: " + name
                        + ", LVL: " + nombre + ", UD1: " + localization + ",CO1: " + na1 + ", UD2: " + na2
                        + ", CO2: " + na3 + ", UD3: " + na4 + ", CO3: " + na5 + ", na6: " + na6
                        + ", OBS: " + observation + ", OTHER: " + drawable + ", " + other1);
                System.out.println("ITEM:" + retype);
            }

            this.dbi.cerrar();
            products.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the vehicles table from the locale's vehicle CSV. Here _id is read only for the log
     * line, and errors are only printed.
     */
    public void getCSVFilesVehicles() {
        try {
            this.dbv = new AdaptadorDBVehicles(this);
            this.dbv.abrir();

            CsvReader products = new CsvReader(getAssets().open(vehicleLanguage()),
                    Charset.defaultCharset());
            products.readHeaders();

            Log.v("START", "Comparador");

            while (products.readRecord()) {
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

                // Nine values go in; the id is left out.
                this.dbv.insertarDato(name, type, speed, seats, gas, spawn,
                        category, other1, drawable);
                Log.i("INSERTANDO_VEHICLE", "id0: " + id + ", NAME1: " + name + ", TYPE2: " + type
                        + ", SPEED3: " + speed + ", SEATS4: " + seats + ", GAS5: " + gas
                        + ", SPAWN6: " + spawn + ", CAT7: " + category + ", OTH1: " + other1
                        + ", DRAWB7: " + drawable);
                System.out.println("ITEM:" + type);
            }

            this.dbv.cerrar();
            products.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Last table in the chain. It reads the others CSV and inserts six values per record, logging
     * under the same tag as the vehicle loader.
     */
    public void getCSVFilesOthers() {
        try {
            this.dbo = new AdaptadorDBOthers(this);
            this.dbo.abrir();

            CsvReader products = new CsvReader(getAssets().open(othersLanguage()),
                    Charset.defaultCharset());
            products.readHeaders();

            Log.v("START", "Comparador");

            while (products.readRecord()) {
                String id = products.get("_id");
                String iclass = products.get("iclass");
                String type = products.get("type");
                String name = products.get("name");
                String observation = products.get("observation");
                String other1 = products.get("other1");
                String drawable = products.get("drawable");

                this.dbo.insertarDato(iclass, type, name, observation, other1,
                        drawable);
                Log.i("INSERTANDO_VEHICLE", "id0: " + id + ", NAME1: " + name + ", TYPE2: " + type
                        + ", OTH1: " + other1 + ", DRAWB7: " + drawable);
                System.out.println("ITEM:" + type);
            }

            this.dbo.cerrar();
            products.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when the auto-update preference is off. Otherwise it reloads when the installed
     * version name differs from the stored one, but only if no reload is already running. It also
     * reloads when the version matches but the loaded craft file belongs to another language. In
     * both cases the current version name is then stored.
     */
    public void isNewVersionApp(boolean reload) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        final SharedPreferences.Editor editor = pref.edit();
        // Defaults to true, so the check runs until the user switches the preference off. While it
        // is off, app_version is not updated either.
        boolean autoUpdate = pref.getBoolean("preference_00_btn_autoupdate", true);
        if (autoUpdate) {//autoload database
            // On a first run the stored value is the default "0.0.0", so any other installed
            // version name leads to a full load.
            String lastVersion = pref.getString("app_version", "0.0.0");

            if (!versionApp().equalsIgnoreCase(lastVersion)) {
                if (!this.execInstaller) {
                    deleteDataAllFiles();
                }
                // The version is stored as soon as the chain has started, not when it finishes. It
                // is also stored when the reload was skipped because one was already running.
                editor.putString("app_version", versionApp());
                editor.commit();
            } else {
                // This branch calls deleteDataAllFiles without looking at execInstaller.
                if (!isSameDB()) {
                    deleteDataAllFiles();
                }
                editor.putString("app_version", versionApp());
                editor.commit();
            }
        }
    }

    /**
     * Maps the language code to an items asset name: "es" and "fr" get their own files, and every
     * other code gets the English one. Example: "pt" gives unturned_items_eng.csv. Unlike
     * craftLanguage, it stores nothing.
     */
    protected String itemLanguage() {
        String language;
        String actualLang = Locale.getDefault().getLanguage();

        if (actualLang.equalsIgnoreCase("es")) {
            Log.v("SPANISH", "SI\n" + actualLang);
            language = "unturned_items_esp" + ".csv";
        } else if (actualLang.equalsIgnoreCase("fr")) {
            Log.v("FRENCH", "SI\n" + actualLang);
            language = "unturned_items_fr" + ".csv";
        } else {
            language = "unturned_items_eng" + ".csv";
            Log.v("SPANISH", "NO\n" + actualLang);
        }

        return language;
    }

    /**
     * Besides returning the craft asset name, it stores that name as the loaded database. The name
     * is recorded from loadDataBase.onPreExecute, before any row is read, and getCSVFilesCraft
     * clears it again if reading fails.
     */
    private String craftLanguage() {
        String language;
        String actualLang = Locale.getDefault().getLanguage();

        if (actualLang.equalsIgnoreCase("es")) {
            Log.v("SPANISH", "SI\n" + actualLang);
            language = "unturned_craft_esp" + ".csv";
        } else if (actualLang.equalsIgnoreCase("fr")) {
            Log.v("FRENCH", "SI\n" + actualLang);
            language = "unturned_craft_fr" + ".csv";
        } else {
            language = "unturned_craft_eng" + ".csv";
            Log.v("SPANISH", "NO\n" + actualLang);
        }
        saveDataBaseLoaded(language);
        return language;
    }

    /**
     * Same mapping as itemLanguage, applied to the vehicles asset names, with nothing stored.
     */
    private String vehicleLanguage() {
        String language;
        String actualLang = Locale.getDefault().getLanguage();

        if (actualLang.equalsIgnoreCase("es")) {
            Log.v("SPANISH", "SI\n" + actualLang);
            language = "unturned_vehicles_esp" + ".csv";
        } else if (actualLang.equalsIgnoreCase("fr")) {
            Log.v("FRENCH", "SI\n" + actualLang);
            language = "unturned_vehicles_fr" + ".csv";
        } else {
            language = "unturned_vehicles_eng" + ".csv";
            Log.v("SPANISH", "NO\n" + actualLang);
        }

        return language;
    }

    /**
     * Same mapping for the others asset names, with nothing stored.
     */
    private String othersLanguage() {
        String language;
        String actualLang = Locale.getDefault().getLanguage();

        if (actualLang.equalsIgnoreCase("es")) {
            Log.v("SPANISH", "SI\n" + actualLang);
            language = "unturned_others_esp" + ".csv";
        } else if (actualLang.equalsIgnoreCase("fr")) {
            Log.v("FRENCH", "SI\n" + actualLang);
            language = "unturned_others_fr" + ".csv";
        } else {
            language = "unturned_others_eng" + ".csv";
            Log.v("SPANISH", "NO\n" + actualLang);
        }

        return language;
    }

    /**
     * Returns the package versionName, or an empty string if the package lookup fails. As a side
     * effect it writes "Version: <name> | <language>" into tv_app_version. Any exception on that
     * label, such as the view being absent from the current layout, is ignored. isNewVersionApp
     * calls it twice, so the label refreshes on every check.
     */
    public String versionApp() {
        String versionApp = "";
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionApp = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String actualLang = Locale.getDefault().getLanguage();
        try {
            tv_app = (TextView) findViewById(R.id.tv_app_version);
            tv_app.setText("Version: " + versionApp + " | " + actualLang);
        } catch (Exception e) {
        }

        return versionApp;
    }

    /**
     * These four adapters are replaced by deleteDataAllFiles and again by each loader before use,
     * so each step works on its own newly built instance.
     */
    private AdaptadorDB db;
    private AdaptadorDBItems dbi;
    private AdaptadorDBVehicles dbv;
    private AdaptadorDBOthers dbo;
    private boolean langIsLoaded;
    private boolean recargar;
    private String dataBaseLoaded;

    /**
     * Third step of the chain: it loads vehicles, then starts the others loader.
     */
    private class loadDataBaseVehicles extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(MasterHelper.this);

            mProgressDialog.setTitle(getResources().getString(R.string.main_progress_tittle));
            mProgressDialog.setMessage(getResources().getString(R.string.main_progress_message) + " "
                    + vehicleLanguage());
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
            // The next task is created only after this one's work is done, which keeps the shared
            // mProgressDialog field pointing at a single live dialog.
            new loadDataBaseOthers().execute();
        }
    }

    /**
     * Final step of the chain. Only its onPostExecute clears execInstaller, so isNewVersionApp
     * treats the whole four-step reload as still running until this point.
     */
    public class loadDataBaseOthers extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(MasterHelper.this);

            mProgressDialog.setTitle(getResources().getString(R.string.main_progress_tittle));
            mProgressDialog.setMessage(getResources().getString(R.string.main_progress_message) + " "
                    + othersLanguage());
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
            // Cleared before dismissing the dialog. A version change seen after this point can
            // start a new reload.
            execInstaller = false;
            mProgressDialog.dismiss();


        }
    }

    /**
     * Second step: it loads items, then starts the vehicles loader.
     */
    public class loadDataBaseItems extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(MasterHelper.this);

            mProgressDialog.setTitle(getResources().getString(R.string.main_progress_tittle));
            mProgressDialog.setMessage(getResources().getString(R.string.main_progress_message) + " "
                    + itemLanguage());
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

    /**
     * First step, started by deleteDataAllFiles. Its onPreExecute calls craftLanguage on the UI
     * thread, which stores the craft file name before any rows exist.
     */
    public class loadDataBase extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(MasterHelper.this);

            mProgressDialog.setTitle(getResources().getString(R.string.main_progress_tittle));
            mProgressDialog.setMessage(getResources().getString(R.string.main_progress_message) + " "
                    + craftLanguage());
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            getCSVFilesCraft();

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            mProgressDialog.dismiss();
            // Starting the items loader only here keeps the tables filling in the fixed order
            // craft, items, vehicles, others.
            new loadDataBaseItems().execute();
        }
    }

    /**
     * Returns true on API level 9 (GINGERBREAD) and above and false below it, logging the level
     * either way.
     */
    @Override
    public boolean androidMayorQue22() {

        int currentapiVersion = Build.VERSION.SDK_INT;
        if (currentapiVersion >= android.os.Build.VERSION_CODES.GINGERBREAD) {
            Log.i("VERSION", "MAYOR: " + currentapiVersion);
            return true;
        } else {
            Log.i("VERSION", "MENOR: " + currentapiVersion);
            return false;
        }
    }
}
