/*
 * Shows a map image in a title-less WebView and opens an info dialog on a long press.
 * mapEsLanguage picks the Spanish image when the default locale's language is Spanish. The image
 * is loaded as inline HTML with an assets base URL, so the relative src resolves against the app's
 * assets folder.
 */
package com.galdaren.guiaunturned2;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;

import java.util.Locale;

public class MapsActivity extends Activity {
	
	private WebView wV;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView; Android rejects window features requested after the
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_maps);
		
		wV = (WebView) findViewById(R.id.webView1);
		
        if(mapEsLanguage()){
    		wV.loadDataWithBaseURL("file:///android_asset/", "<img src='mapes.png' />" , "text/html", "utf-8", null );
        } else {
        	wV.loadDataWithBaseURL("file:///android_asset/", "<img src='map.png' />" , "text/html", "utf-8", null );
        }
	    // Enables pinch and on-screen zoom, so the user can zoom into a map larger than the
	    // screen.
	    wV.getSettings().setBuiltInZoomControls(true);
	    
		wV.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				dialogHelper dh = new dialogHelper();
				dh.dialogInfoMap(MapsActivity.this).show();
				// Returning false leaves the long click unconsumed, so the WebView's own
				// long-press handling can still run.
				return false;
			}
		});
	}

	protected String getResourceURL(int resourceId, String extension) {
		String resName = getResources().getResourceName(resourceId);
		int index = resName.indexOf("/");
		resName = resName.substring(0, index);
		String resType = resName.substring(resName.indexOf(":") + 1);
		StringBuilder link = new StringBuilder(128);
		link.append("file:///android_res/");
		link.append(resType).append("/");
		link.append(getResources().getResourceEntryName(resourceId));
		link.append(".").append(extension);
		
		return link.toString();
	}
	
	//MAPA EN ESPAÑOL
	private boolean mapEsLanguage(){
		boolean mapEs = false;
		Locale locale = Locale.getDefault();
		final String idioma = locale.getLanguage();
    	// The comparison ignores case, so both "es" and "ES" select the Spanish map.
    	if(idioma.equalsIgnoreCase("es")){
    		mapEs = true;
    	}
    	return mapEs;
    }
}
