/*
 * Reads and writes string values in the app's default SharedPreferences, looked up from the
 * context field on every call, so an instance must come from a constructor that sets context.
 * getStringPref returns "none" for a key never set; setStringPref writes synchronously with commit
 * and discards its success flag.
 */
package com.galdaren.guiaunturned2.packhelper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class sharedPreferences {

	private Activity activity;
	private Context context;
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;
	
public sharedPreferences(Activity act, Context ctx){
		
		this.activity = act;
		this.context = ctx;
	}

	
	public sharedPreferences(Activity act){
		
		this.activity = act;
		this.context = act;
		
	}
	
public sharedPreferences(Context ctx){
		
		// Leaves activity unset; neither method uses it.
		this.context = ctx;
		
	}
	
	//*******************************************USER CONTROL*************************************************
	public String getStringPref(String pref){
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs.getString(pref,"none");
	}//getStringPref
	
	
	public void setStringPref(String pref, String value){
    	prefs = PreferenceManager.getDefaultSharedPreferences(context);
    	editor = prefs.edit();
    	editor.putString(pref, value);
    	editor.commit();
    	
    }//setStringPref
    //**********************************END USER CONTROL*******************************************
	
}//END HELPER CLASS
