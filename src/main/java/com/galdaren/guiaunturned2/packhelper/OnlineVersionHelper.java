/*
 * Checks a web page for the newest translation version and offers an update when it is higher than
 * the one stored in preferences. Both AsyncTask subclasses fetch the page with Jsoup, parse each
 * h3 heading as "UPDATE VERSION: n" and write the number into the shared translation_version
 * field. getVersionInt runs one task and blocks until it finishes. getNewVersion does the
 * comparison in onPostExecute and calls showDialogNewVersion, whose OK button starts
 * UpdateActivity.
 */
package com.galdaren.guiaunturned2.packhelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.galdaren.guiaunturned2.R;
import com.galdaren.guiaunturned2.update.UpdateActivity;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class OnlineVersionHelper {
	
	private String url = "http://translations.example/unturned-zip.html";
	private Activity activity;
	private Context context;
	/**
	 * Written by the background work of either task and read only after that work ends: in
	 * getVersionInt after get() returns, or in getNewVersion's onPostExecute.
	 */
	private int translation_version;
	
	
	public OnlineVersionHelper() {
	}
	
	
	public OnlineVersionHelper(Activity act)  {
		activity = act;
		context = act;
	}
	
	public OnlineVersionHelper(Activity act, Context ctx)  {
		activity = act;
		context = ctx;
	}
	
	
	public int getVersionInt(){
		
		// Waits for the background fetch, so the caller gets the online version, or 0 when the
		// fetch fails.
		translation_version = 0;
		try {
			new getVersionString().execute().get();
		} catch (Exception e) {
			e.printStackTrace();
		}
	    
		return translation_version;
	}//getVersionInt
	
	
	
	/**
	 * Needs an instance built with an Activity, since the builder, the button text and the intent
	 * all use the activity field.
	 */
	public void showDialogNewVersion(int app, int online){
		AlertDialog.Builder alert = new AlertDialog.Builder(activity);

		alert.setMessage("There is a new language translation update.\n\nApp Version: "+app+"\nOnline Version: "+online);
		alert.setPositiveButton(activity.getResources().getString(R.string.craf_item_dialog_create_btn_ok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				
				Intent i = new Intent(activity, UpdateActivity.class );
				activity.startActivity(i);	
				
			}});
		
		AlertDialog alertDialog = alert.create();
	    alertDialog.show();
	    
	}//showDialogNewVersion
	
	
	/**
	 * Runs the page fetch off the UI thread for getVersionInt; its callbacks do no work, so the
	 * result is read only from translation_version.
	 */
	public class getVersionString extends AsyncTask<Void, Void, Void> {

		
		@Override
	    protected void onPreExecute() {
	        super.onPreExecute();
	        
	    }

		@Override
	    protected Void doInBackground(Void... params) {
			
	        try {
	            Document doc = Jsoup.connect(url)
	            		.userAgent("Mozilla/5.0 (Macintosh; U; Intel Mac OS X; de-de) AppleWebKit/523.10.3 (KHTML, like Gecko) Version/3.0.4 Safari/523.10")
	            		.get();
	            Elements heads = doc.select("h3");
	            for(Element head: heads) {
	                String linkText = head.text();
	                // Every h3 heading is parsed and the last number wins; a heading that is not a
	                // number once the prefix is removed is skipped.
	                try {
	                    translation_version = Integer.parseInt(linkText.replace("UPDATE VERSION:", "").trim());
	                } catch (NumberFormatException e) {
	                    e.printStackTrace();
	                }
	                Log.i("H2","VERSION: " +linkText);
	            }
	        } catch (IOException e) {
	            e.printStackTrace();
	        }
	        return null;
	    }
		
		@Override
	    protected void onPostExecute(Void result) {
	        
			
			
	    }
	}//*****end getVersionString
	
	
	
	/**
	 * Same fetch and parse as getVersionString, but started without waiting; the comparison with
	 * the stored version runs on the UI thread afterwards.
	 */
	public class getNewVersion extends AsyncTask<Void, Void, Void> {

		
		@Override
	    protected void onPreExecute() {
	        super.onPreExecute();
	        
	    }

		@Override
	    protected Void doInBackground(Void... params) {
			
	        try {
	            Document doc = Jsoup.connect(url)
	            		.userAgent("Mozilla/5.0 (Macintosh; U; Intel Mac OS X; de-de) AppleWebKit/523.10.3 (KHTML, like Gecko) Version/3.0.4 Safari/523.10")
	            		.get();
	            Elements heads = doc.select("h3");
	            for(Element head: heads) {
	                String linkText = head.text();
	                try {
	                    // Example: a heading "UPDATE VERSION: 12" becomes " 12" after the replace,
	                    // then 12 after trim.
	                    translation_version = Integer.parseInt(linkText.replace("UPDATE VERSION:", "").trim());
	                } catch (NumberFormatException e) {
	                    e.printStackTrace();
	                }
	                Log.i("H3","VERSION: " +linkText);
	            }
	        } catch (IOException e) {
	            e.printStackTrace();
	        }
	        return null;
	    }
		
		@Override
	    protected void onPostExecute(Void result) {
	        
			
			//check if online version is newer
			sharedPreferences pref = new sharedPreferences(activity, context);
			String app = pref.getStringPref("translation_version");


			// getStringPref returns "none" for a key never saved, so a first run counts as version
			// 0 and any positive online version shows the dialog.
			if (app.equalsIgnoreCase("none"))
				app = "0";
			// A stored value that is neither "none" nor an integer makes this throw
			// NumberFormatException.
			int translation_app = Integer.valueOf(app);
			// Example: stored "3" and heading "UPDATE VERSION: 5" give 3 < 5, so the dialog shows;
			// a failed fetch leaves translation_version at its previous value, 0 on a new
			// instance.
			if (translation_app < translation_version){

				showDialogNewVersion(translation_app, translation_version);
			}
			
			
	    }
	}//*****END getNewVersion
	
	
	
}//**********END Helper Class
