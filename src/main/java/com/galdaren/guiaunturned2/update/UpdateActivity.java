/*
 * Fetches a web page to read the latest translation version, then lets the user download one
 * language pack as a zip, extract it and refill the data of four adapter classes from the CSV
 * files it holds. A button click sets language and calls downloadFile, and DownloadTask saves the
 * zip under external storage. On success, unpackZip extracts it, picks the four CSV paths for that
 * language and calls deleteDataAllFiles. That method clears the adapters and starts a chain of
 * four background tasks (craft, items, vehicles, others), each starting the next from its
 * onPostExecute. Fields such as language, folder_down, nameFile, the path fields and
 * mProgressDialog carry state between these steps, so they must be set in that order.
 */
package com.galdaren.guiaunturned2.update;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.csvreader.CsvReader;
import com.galdaren.guiaunturned2.AdaptadorDB;
import com.galdaren.guiaunturned2.AdaptadorDBItems;
import com.galdaren.guiaunturned2.AdaptadorDBOthers;
import com.galdaren.guiaunturned2.AdaptadorDBVehicles;
import com.galdaren.guiaunturned2.R;
import com.galdaren.guiaunturned2.dialogHelper;
import com.galdaren.guiaunturned2.helperItemTraductor;
import com.galdaren.guiaunturned2.packhelper.OnlineVersionHelper;
import com.galdaren.guiaunturned2.packhelper.sharedPreferences;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class UpdateActivity extends Activity {

	// JSOUP
	private String						url							= "http://downloads.example/unturned-zip.html";
	private ArrayList<String>			onlineText;
	private ArrayList<String>			onlineLinks;
	private OnlineVersionHelper			ovh;
	private List<String>				listLanguage;
	private sharedPreferences			sP;
	// OTROS
	private helperItemTraductor			hIt;
	/**
	 * language holds one of the localized strings spa, eng or fr, chosen by the button the user
	 * pressed; unpackZip compares it case-insensitively against those three to choose the CSV file
	 * names.
	 */
	private String						language, spa, fr, eng;
	/**
	 * Stays 0 until getUrlString parses a number from the page, so a failed fetch shows and later
	 * stores version 0.
	 */
	private int							translation_version;
	private TextView					tv_version;
	/**
	 * Set to false once the last loading task finishes; nothing else in this class reads it.
	 */
	public boolean						execInstaller;
	// DOWNLOAD FILE
	private final String				url_spa						= "http://downloads.example/downloads/unturned/languages/esp.zip";
	private final String				url_eng						= "http://downloads.example/downloads/unturned/languages/eng.zip";
	private final String				url_fr						= "http://downloads.example/downloads/unturned/languages/fr.zip";
	private ImageButton					ib_eng, ib_spa, ib_fr;
	private ProgressDialog				mProgressDialog;
	/**
	 * The four CSV paths are set by unpackZip from language, and the chain of loading tasks reads
	 * them in the order craft, items, vehicles, others.
	 */
	private String						path_craft, path_items, path_vehicles, path_others, nameFile, url_file;
	/**
	 * Assigned on the download's background thread and read later on the UI thread by unpackZip
	 * and the loading tasks, which strip it from the paths they display.
	 */
	private File						folder_down;
	// DIALOGS
	private dialogHelper				dH;
	private AdaptadorDBOthers			dbo;
	private AdaptadorDBItems			dbi;
	private AdaptadorDBVehicles			dbv;
	private AdaptadorDB					db;

	private ListView					lv;

	/**
	 * Binds the three language buttons and starts getUrlString so the online and stored versions
	 * appear as soon as the page has been read.
	 */
	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_update );
		onlineText = new ArrayList<String>();
		onlineLinks = new ArrayList<String>();
		listLanguage = new ArrayList<String>();
		ib_eng = (ImageButton) findViewById( R.id.iv_online_eng );
		ib_spa = (ImageButton) findViewById( R.id.iv_online_spa );
		ib_fr = (ImageButton) findViewById( R.id.iv_online_fr );
		tv_version = (TextView) findViewById( R.id.tv_update_version );
		spa = getResources().getString( R.string.online_lang_spa );
		eng = getResources().getString( R.string.online_lang_eng );
		fr = getResources().getString( R.string.online_lang_fr );
		// Each button sets language before calling downloadFile, because unpackZip relies on that
		// field once the download has finished.
		ib_eng.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick( View v ) {
				language = eng;
				downloadFile( url_eng, "ENG" );
			}
		} );
		ib_spa.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick( View v ) {
				language = spa;
				downloadFile( url_spa, "SPA" );
			}
		} );
		ib_fr.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick( View v ) {
				language = fr;
				downloadFile( url_fr, "FR" );
			}
		} );
		ovh = new OnlineVersionHelper();
		sP = new sharedPreferences( this, getApplicationContext() );
		// Runs the page fetch off the UI thread; its onPostExecute fills tv_version.
		new getUrlString().execute();
	}

	@Override
	public boolean onCreateOptionsMenu( Menu menu ) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate( R.menu.menu_update, menu );
		return true;
	}

	@Override
	public boolean onOptionsItemSelected( MenuItem item ) {
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if ( id == R.id.action_settings ) {
			return true;
		}

		return super.onOptionsItemSelected( item );
	}

	/**
	 * Stores the URL, builds a cancelable progress dialog that starts indeterminate and runs
	 * DownloadTask; AsyncTask.execute calls onPreExecute at once on this thread, and that is where
	 * the dialog is shown.
	 */
	public void downloadFile( String fileUrl, String lang ) {
		url_file = fileUrl;
		mProgressDialog = new ProgressDialog( UpdateActivity.this );
		mProgressDialog.setMessage( "DOWNLOADING - " + lang );
		mProgressDialog.setIndeterminate( true );
		mProgressDialog.setProgressStyle( ProgressDialog.STYLE_HORIZONTAL );
		mProgressDialog.setCancelable( true );
		// execute this when the downloader must be fired
		final DownloadTask downloadTask = new DownloadTask( UpdateActivity.this );
		downloadTask.execute( fileUrl );
		// Cancelling the dialog cancels the task with interruption; doInBackground sees this
		// through isCancelled at its next chunk, and onCancelled then releases the wake lock.
		mProgressDialog.setOnCancelListener( new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel( DialogInterface dialog ) {
				downloadTask.cancel( true );
			}
		} );
	}

	/**
	 * Downloads one zip to the downloads folder; it returns null on success or an error text, and
	 * onPostExecute turns that into a toast and, on success, the unzip step.
	 */
	private class DownloadTask extends AsyncTask<String, Integer, String> {

		private Context	context;
		private PowerManager.WakeLock	mWakeLock;

		public DownloadTask( Context context ) {
			this.context = context;
		}

		/**
		 * Reads the body in 4096-byte chunks into a file whose name is derived from the URL,
		 * publishing a percentage when the server gives a length.
		 */
		@Override
		protected String doInBackground( String... sUrl ) {
			InputStream input = null;
			OutputStream output = null;
			HttpURLConnection connection = null;
			try {
				URL url = new URL( sUrl[0] );
				connection = (HttpURLConnection) url.openConnection();
				connection.connect();
				// expect HTTP 200 OK, so we don't mistakenly save error report
				// instead of the file
				if ( connection.getResponseCode() != HttpURLConnection.HTTP_OK ) {
					// Any status other than 200 ends the task before a file is created, so an
					// error page is never saved as the zip.
					return "Server returned HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage();
				}
				// this will be useful to display download percentage
				// might be -1: server did not report the length
				int fileLength = connection.getContentLength();
				// download the file
				input = connection.getInputStream();
				// mkdirs creates the whole chain of missing folders; its result is not checked,
				// and a failure shows up as the FileOutputStream exception below.
				folder_down = new File( Environment.getExternalStorageDirectory() + "/app_data/unturned/downloads" );
				if ( !folder_down.exists() ) {
					folder_down.mkdirs();
				}
				nameFile = "";
				// The checks run in the order esp, eng, fr against the full URL string, and the
				// first match names the local file.
				if ( url.toString().contains( "esp" ) ) {
					nameFile = "esp.zip";
				} else if ( url.toString().contains( "eng" ) ) {
					nameFile = "eng.zip";
				} else if ( url.toString().contains( "fr" ) ) {
					nameFile = "fr.zip";
				}
				String file = folder_down.getAbsolutePath() + "/" + nameFile;
				output = new FileOutputStream( file );
				byte data[] = new byte[4096];
				long total = 0;
				int count;
				// read returns -1 at end of stream; each pass writes exactly count bytes, so a
				// short last chunk is not padded.
				while ( (count = input.read( data )) != -1 ) {
					// allow canceling from the progress dialog
					if ( isCancelled() ) {
						input.close();
						return null;
					}
					total += count;
					// publishing the progress....
					if ( fileLength > 0 ) {// only if total length is known
						// Progress is bytes so far times 100 divided by the length, computed in
						// long to avoid overflow; for example 2048 of 8192 bytes gives 25.
						publishProgress( (int) (total * 100 / fileLength) );
					}
					output.write( data, 0, count );
				}
			} catch ( Exception e ) {
				// Any failure, including a bad URL or an unwritable folder, comes back as its
				// toString and is shown in the error toast.
				return e.toString();
			} finally {
				// Closing the output here also runs after a cancel or an error, and close errors
				// are ignored so the connection is still disconnected.
				try {
					if ( output != null ) {
						output.close();
					}
					if ( input != null ) {
						input.close();
					}
				} catch ( IOException ignored ) {
				}
				if ( connection != null ) {
					connection.disconnect();
				}
			}
			return null;
		}

		/**
		 * A partial wake lock keeps the CPU running while the screen may turn off during the
		 * download.
		 */
		@Override
		protected void onPreExecute() { // Aqui haces lo que debes hacer antes de
									// empezar la ejecucion.
			// activa la notificacion o alerta de descarga.
			super.onPreExecute();
			PowerManager pm = (PowerManager) context.getSystemService( Context.POWER_SERVICE );
			mWakeLock = pm.newWakeLock( PowerManager.PARTIAL_WAKE_LOCK, getClass().getName() );
			mWakeLock.acquire();
			mProgressDialog.show();
		}

		@Override
		protected void onProgressUpdate( Integer... progress ) {
			super.onProgressUpdate( progress );
			// if we get here, length is known, now set indeterminate to false
			mProgressDialog.setIndeterminate( false );
			// The first progress update switches the dialog from indeterminate to a 0 to 100 bar;
			// with no known length this never runs and the dialog stays indeterminate.
			mProgressDialog.setMax( 100 );
			mProgressDialog.setProgress( progress[0] );
		}

		/**
		 * Runs only when the task was not cancelled; it releases the wake lock and dismisses the
		 * dialog before reporting.
		 */
		@Override
		protected void onPostExecute( String result ) {
			// aqui lo que se hace despues de terminar todo.
			// desaparece la notificacion o alerta de descarga.
			mWakeLock.release();
			mProgressDialog.dismiss();
			if ( result != null ) {
				Toast.makeText( context, "Download error: " + result, Toast.LENGTH_LONG ).show();
			} else {
				Toast.makeText( context, "File downloaded", Toast.LENGTH_SHORT ).show();
				// unpackZip gets the folder path with a trailing slash because it joins the path
				// and entry names by plain concatenation.
				if ( !unpackZip( folder_down.getPath() + "/", nameFile ) ) {
					Toast.makeText( context, "Unzip error: " + nameFile, Toast.LENGTH_LONG ).show();
				}
			}
		}

		/**
		 * Cancelled tasks skip onPostExecute, so the wake lock has to be released here as well.
		 */
		@Override
		protected void onCancelled() {
			mWakeLock.release();
		}
	}

	/**
	 * Extracts every entry of the zip into the same folder, selects the CSV paths for the current
	 * language and starts the database reload; it returns false only when an IOException escapes.
	 */
	private boolean unpackZip( String path, String zipname ) {
		InputStream is;
		ZipInputStream zis;
		boolean result = false;
		{
			String filename;
			Log.i( "FOLDER AND NAME", path + zipname );
			try {
				is = new FileInputStream( path + zipname );
				zis = new ZipInputStream( new BufferedInputStream( is ) );
				ZipEntry ze;
				byte[] buffer = new byte[1024];
				int count;
				// The canonical folder path with a trailing separator is the prefix every
				// extracted file must keep.
				String basePath = new File( path ).getCanonicalPath() + File.separator;
				while ( (ze = zis.getNextEntry()) != null ) {
					filename = ze.getName();
					// Entries whose resolved path leaves the folder are skipped; for example
					// "../x.csv" resolves to the parent folder and fails the prefix test.
					if ( !new File( path + filename ).getCanonicalPath().startsWith( basePath ) ) {
						continue;
					}
					// Need to create directories if not exists, or it will
					// generate an Exception...
					if ( ze.isDirectory() ) {
						// Directory entries only create folders; a file whose parent folder has no
						// entry of its own would make the FileOutputStream below throw.
						File fmd = new File( path + filename );
						fmd.mkdirs();
						continue;
					}
					// Each entry is copied in 1024-byte chunks until zis.read returns -1 at the
					// end of that entry.
					FileOutputStream fout = new FileOutputStream( path + filename );
					while ( (count = zis.read( buffer )) != -1 ) {
						fout.write( buffer, 0, count );
					}
					fout.close();
					zis.closeEntry();
				}
				zis.close();
				// PATH GENERALIZED CSV FILE
				if ( language.equalsIgnoreCase( spa ) ) {
					// The file names follow the pattern unturned_<kind>_<lang>.csv inside
					// folder_down, so the zip must contain exactly these names at its top level.
					path_craft = folder_down + "/unturned_craft_esp.csv";
					path_items = folder_down + "/unturned_items_esp.csv";
					path_others = folder_down + "/unturned_others_esp.csv";
					path_vehicles = folder_down + "/unturned_vehicles_esp.csv";
				} else if ( language.equalsIgnoreCase( eng ) ) {
					path_craft = folder_down + "/unturned_craft_eng.csv";
					path_items = folder_down + "/unturned_items_eng.csv";
					path_others = folder_down + "/unturned_others_eng.csv";
					path_vehicles = folder_down + "/unturned_vehicles_eng.csv";
				} else if ( language.equalsIgnoreCase( fr ) ) {
					path_craft = folder_down + "/unturned_craft_fr.csv";
					path_items = folder_down + "/unturned_items_fr.csv";
					path_others = folder_down + "/unturned_others_fr.csv";
					path_vehicles = folder_down + "/unturned_vehicles_fr.csv";
				}
				// deleteDataAllFiles starts the loading chain itself, so result becomes true once
				// that has been started, before any CSV has been read.
				deleteDataAllFiles();
				result = true;

			} catch ( IOException e ) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Opens the file with the platform default charset; a missing file is logged and then rethrown
	 * to the caller.
	 */
	public CsvReader csvFile( String path_file ) throws FileNotFoundException {
		File files = new File( path_file );
		CsvReader products = null;
		try {
			products = new CsvReader( new InputStreamReader( new FileInputStream( files ) ) );

		} catch ( FileNotFoundException e ) {

			e.printStackTrace();
			throw e;
		}

		return products;
	}

	/**
	 * Each adapter is opened, cleared and closed in turn before any reload begins, so the tables
	 * are empty while the chain runs.
	 */
	public void deleteDataAllFiles() {
		try {
			db = new AdaptadorDB( this );
			dbi = new AdaptadorDBItems( this );
			dbv = new AdaptadorDBVehicles( this );
			dbo = new AdaptadorDBOthers( this );
			// Delete craft
			db.abrir();
			db.borrarDatos();
			db.cerrar(); // We close the data base
			// Delete items
			dbi.abrir();
			dbi.borrarDatos();
			dbi.cerrar(); // We close the data base
			// Delete Vehicles
			dbv.abrir();
			dbv.borrarDatos();
			dbv.cerrar(); // We close the data base
			// Delete Others
			dbo.abrir();
			dbo.borrarDatos();
			dbo.cerrar(); // We close the data base

			// Starts the first of four tasks; each later one is started from the previous task's
			// onPostExecute, so they never overlap.
			new loadDataBase().execute();

		} catch ( Exception e ) {
			// An exception in any of the clearing steps stops here, and the loading chain is then
			// never started.
			Toast.makeText( this, "Reload Items", Toast.LENGTH_LONG ).show();
		}
	}

	/**
	 * Reads the craft CSV by column name and inserts one row per record; a missing file or read
	 * error is only logged, and the chain still moves on because doInBackground returns normally.
	 */
	public void getCSVFilesCraft( String path_file ) {
		try {
			db = new AdaptadorDB( this );
			db.abrir();
			CsvReader products = csvFile( path_file );
			// readHeaders must come first so that get can look values up by header name.
			products.readHeaders();
			Log.v( "START", "Comparador" );
			// readRecord returns false at end of file, and a file with only a header row inserts
			// nothing.
			while ( products.readRecord() ) {
				products.get( "_id" );
				String type = products.get( "type" );
				String item = products.get( "item" );
				String itemspa = products.get( "item_espa" );
				String levelcraft = products.get( "levelcraft" );
				String ud1 = products.get( "ud1" );
				String component1 = products.get( "component1" );
				String ud2 = products.get( "ud2" );
				String component2 = products.get( "component2" );
				String ud3 = products.get( "ud3" );
				String component3 = products.get( "component3" );
				String tool = products.get( "tool" );
				String observation = products.get( "observation" );
				String drawable = products.get( "drawable" );
				String other1 = products.get( "other1" );
				// INSERTANDO EN LA DB
				db.insertarDato( type, item, itemspa, levelcraft, ud1, component1, ud2, component2, ud3, component3,
						tool, observation, drawable, other1 );
				Log.i( "INSERTANDO", "TIPE: " + type + ", ITEM: " + item + ", ITEMSPA: " + itemspa + ", LVL: "
						+ levelcraft + ", UD1: " + ud1 + ",CO1: " + component1 + ", UD2: " + ud2 + ", CO2: "
						+ component2 + ", UD3: " + ud3 + ", CO3: " + component3 + ", TOOL: " + tool + ", OBS: "
						+ observation + ", OTHER: " + drawable + ", " + other1 );
				System.out.println( "ITEM:" + item );
			}
			db.cerrar(); // We close the data base
			products.close();
		} catch ( FileNotFoundException e ) {
			e.printStackTrace();
		} catch ( IOException e ) {
			e.printStackTrace();
		}
	}

	/**
	 * First link of the chain: shows a non-cancelable dialog with the craft file name, loads it in
	 * the background, then starts loadDataBaseItems.
	 */
	public class loadDataBase extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog( UpdateActivity.this );
			mProgressDialog.setTitle( getResources().getString( R.string.main_progress_tittle ) );
			// Removing the folder prefix leaves only the file name, for example
			// unturned_craft_eng.csv.
			mProgressDialog.setMessage( getResources().getString( R.string.main_progress_message ) + "\n"
					+ path_craft.replace( folder_down + "/", "" ) );
			mProgressDialog.setIndeterminate( false );
			mProgressDialog.setCancelable( false );
			mProgressDialog.show();
		}

		@Override
		protected Void doInBackground( Void... params ) {
			getCSVFilesCraft( path_craft );
			return null;
		}

		@Override
		protected void onPostExecute( Void result ) {
			mProgressDialog.dismiss();
			new loadDataBaseItems().execute();

		}

	}

	/**
	 * Second link: loads the items CSV, then starts loadDataBaseVehicles.
	 */
	public class loadDataBaseItems extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog( UpdateActivity.this );
			mProgressDialog.setTitle( getResources().getString( R.string.main_progress_tittle ) );
			mProgressDialog.setMessage( getResources().getString( R.string.main_progress_message ) + "\n"
					+ path_items.replace( folder_down + "/", "" ) );
			mProgressDialog.setIndeterminate( false );
			mProgressDialog.setCancelable( false );
			mProgressDialog.show();
		}

		@Override
		protected Void doInBackground( Void... params ) {
			getCSVFilesItems( path_items );
			return null;
		}

		@Override
		protected void onPostExecute( Void result ) {
			mProgressDialog.dismiss();
			new loadDataBaseVehicles().execute();
		}

	}

	/**
	 * Same pattern as getCSVFilesCraft for the items columns.
	 */
	public void getCSVFilesItems( String path_file ) {
		try {
			dbi = new AdaptadorDBItems( this );
			dbi.abrir();
			CsvReader products = csvFile( path_file );
			products.readHeaders();
			Log.v( "START", "Comparador" );
			// In the insert call below the argument order differs from the read order: observation
			// goes between na5 and na6.
			while ( products.readRecord() ) {
				products.get( "_id" );
				String type = products.get( "type" );
				String retype = products.get( "retype" );
				String name = products.get( "name" );
				String nombre = products.get( "nombre" );
				String localization = products.get( "localization" );
				String na1 = products.get( "na1" );
				String na2 = products.get( "na2" );
				String na3 = products.get( "na3" );
				String na4 = products.get( "na4" );
				String na5 = products.get( "na5" );
				String na6 = products.get( "na6" );
				String na7 = products.get( "na7" );
				String observation = products.get( "observation" );
				String drawable = products.get( "drawable" );
				String other1 = products.get( "other1" );
				// INSERTANDO EN LA DB
				dbi.insertarDato( type, retype, name, nombre, localization, na1, na2, na3, na4, na5, observation, na6,
						na7, drawable, other1 );
				Log.i( "INSERTANDO", "TIPE: " + type + ", ITEM: " + retype + ", ITEMSPA: " + name + ", LVL: " + nombre
						+ ", UD1: " + localization + ",CO1: " + na1 + ", UD2: " + na2 + ", CO2: " + na3 + ", UD3: "
						+ na4 + ", CO3: " + na5 + ", na6: " + na6 + ", OBS: " + observation + ", OTHER: " + drawable
						+ ", " + other1 );
				System.out.println( "ITEM:" + retype );
			}
			dbi.cerrar(); // We close the data base
			products.close();
		} catch ( FileNotFoundException e ) {
			e.printStackTrace();
		} catch ( IOException e ) {
			e.printStackTrace();
		}
	}

	/**
	 * Third link: loads the vehicles CSV, then starts loadDataBaseOthers.
	 */
	private class loadDataBaseVehicles extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog( UpdateActivity.this );
			mProgressDialog.setTitle( getResources().getString( R.string.main_progress_tittle ) );
			mProgressDialog.setMessage( getResources().getString( R.string.main_progress_message ) + "\n"
					+ path_vehicles.replace( folder_down + "/", "" ) );
			mProgressDialog.setIndeterminate( false );
			mProgressDialog.setCancelable( false );
			mProgressDialog.show();
		}

		@Override
		protected Void doInBackground( Void... params ) {
			getCSVFilesVehicles( path_vehicles );
			return null;
		}

		@Override
		protected void onPostExecute( Void result ) {
			mProgressDialog.dismiss();
			new loadDataBaseOthers().execute();
		}

	}

	/**
	 * Last link: loads the others CSV, then records the online version as the installed one.
	 */
	public class loadDataBaseOthers extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog( UpdateActivity.this );
			mProgressDialog.setTitle( getResources().getString( R.string.main_progress_tittle ) );
			mProgressDialog.setMessage( getResources().getString( R.string.main_progress_message ) + "\n"
					+ path_others.replace( folder_down + "/", "" ) );
			mProgressDialog.setIndeterminate( false );
			mProgressDialog.setCancelable( false );
			mProgressDialog.show();
		}

		@Override
		protected Void doInBackground( Void... params ) {
			getCSVFilesOthers( path_others );
			return null;
		}

		@Override
		protected void onPostExecute( Void result ) {
			execInstaller = false;
			mProgressDialog.dismiss();
			// The version is stored as a string and read back at once, so both lines in tv_version
			// now show the same number.
			sP.setStringPref( "translation_version", String.valueOf( translation_version ) );
			tv_version.setText( "ONLINE VERSION: " + translation_version + "\nAPP VERSION: "
					+ sP.getStringPref( "translation_version" ) );
		}
	}

	/**
	 * Reads the vehicle columns by name; the _id value is only logged, not inserted.
	 */
	public void getCSVFilesVehicles( String path_file ) {
		try {
			dbv = new AdaptadorDBVehicles( this );
			dbv.abrir();
			CsvReader products = csvFile( path_file );
			products.readHeaders();
			Log.v( "START", "Comparador" );
			while ( products.readRecord() ) {
				String id = products.get( "_id" );
				String name = products.get( "name" );
				String type = products.get( "type" );
				String speed = products.get( "speed" );
				String seats = products.get( "seats" );
				String gas = products.get( "gas" );
				String spawn = products.get( "spawn" );
				String category = products.get( "category" );
				String other1 = products.get( "other1" );
				String drawable = products.get( "drawable" );
				dbv.insertarDato( name, type, speed, seats, gas, spawn, category, other1, drawable );
				Log.i( "INSERTANDO_VEHICLE", "id0: " + id + ", NAME1: " + name + ", TYPE2: " + type + ", SPEED3: "
						+ speed + ", SEATS4: " + seats + ", GAS5: " + gas + ", SPAWN6: " + spawn + ", CAT7: " + category
						+ ", OTH1: " + other1 + ", DRAWB7: " + drawable );
				System.out.println( "ITEM:" + type );
			}
			dbv.cerrar(); // We close the data base
			products.close();
		} catch ( FileNotFoundException e ) {
			e.printStackTrace();
		} catch ( IOException e ) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the others CSV the same way; its insert takes six columns, and _id is only logged.
	 */
	public void getCSVFilesOthers( String path_file ) {
		try {
			dbo = new AdaptadorDBOthers( this );
			dbo.abrir();
			CsvReader products = csvFile( path_file );
			products.readHeaders();
			Log.v( "START", "Comparador" );
			while ( products.readRecord() ) {
				String id = products.get( "_id" );
				String iclass = products.get( "iclass" );
				String type = products.get( "type" );
				String name = products.get( "name" );
				String observation = products.get( "observation" );
				String other1 = products.get( "other1" );
				String drawable = products.get( "drawable" );
				dbo.insertarDato( iclass, type, name, observation, other1, drawable );
				Log.i( "INSERTANDO_VEHICLE", "id0: " + id + ", NAME1: " + name + ", TYPE2: " + type + ", OTH1: "
						+ other1 + ", DRAWB7: " + drawable );
				System.out.println( "ITEM:" + type );
			}
			dbo.cerrar(); // We close the data base
			products.close();
		} catch ( FileNotFoundException e ) {
			e.printStackTrace();
		} catch ( IOException e ) {
			e.printStackTrace();
		}
	}

	/**
	 * Scrapes the version page and updates tv_version with the online and stored versions.
	 */
	private class getUrlString extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground( Void... params ) {
			try {
				// Jsoup.get performs the request with the given user agent and throws IOException
				// on network or HTTP errors; that exception is logged and translation_version
				// stays unchanged.
				Document doc = Jsoup.connect( url )
						.userAgent( "Mozilla/5.0 (Macintosh; U; Intel Mac OS X; de-de) AppleWebKit/523.10.3 (KHTML, like Gecko) Version/3.0.4 Safari/523.10" )
						.get();
				Elements links = doc.select( "h3" );
				for ( Element link : links ) {
					String linkText = link.text();
					try {
						// The label "UPDATE VERSION:" is removed and the rest is trimmed, so
						// "UPDATE VERSION: 7" gives 7; when several h3 headings parse, the last
						// one wins, and headings that do not parse leave the earlier value.
						translation_version = Integer.parseInt( linkText.replace( "UPDATE VERSION:", "" ).trim() );
					} catch ( NumberFormatException e ) {
						e.printStackTrace();
					}
					Log.i( "H2", "VERSION: " + linkText );
				}
			} catch ( IOException e ) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute( Void result ) {
			// The stored version comes from sP, so before any install this shows whatever
			// getStringPref returns for a missing key.
			tv_version.setText( "ONLINE VERSION: " + translation_version + "\nAPP VERSION: "
					+ sP.getStringPref( "translation_version" ) );
		}
	}
}
