package com.galdaren.guiaunturned2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Base activity for screens with ads; the subclass layout must contain a LinearLayout with id
 * layoutAdmob or findViewById returns null and addView throws.
 */
public class AdmobHelperGaldaren extends Activity {
	/**
	 * La versión de Publicidad que nos pertenece.
	 * Ca-app-pub-[id unico google admob]/[id unico de la publicidad del id anterior]
	 */
	private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	private AdView adView;
	

	
	/**
	 * Call after setContentView, otherwise layoutAdmob is not found yet.
	 */
	public void adMobGaldaren(){
		/*Comprobamos si la version de android es compatible.
		 * - Si lo es, se muestra un banner de Google Admob.
		 * - Si no, se muestra un TextView que invita a hacer una donacion.
		 */
		if(androidMayorQue22()){
			adView = new AdView(this);
			adView.setAdUnitId(AD_UNIT_ID);
			adView.setAdSize(AdSize.BANNER);
		    LinearLayout layout = (LinearLayout) findViewById(R.id.layoutAdmob);
		    layout.addView(adView);
		    AdRequest adRequest = new AdRequest.Builder().build();
		    // Iniciar la publicidad por defecto (Funciona con el adRequest de Google).
		    adView.loadAd(adRequest);
		}else{
			// Definir el Componente h1 de la publicidad acorde al tamaño.
			TextView h1 = new TextView(this);
			String admobMakeDonation = getResources().getString(R.string.admob_makeadonation);
			h1.setText(admobMakeDonation);
			// A fixed id of 5 may collide with another view id in the same layout.
			h1.setId(5);
			// Hacer un paddign de separacion de 5(px).
			h1.setPadding(5, 5, 5, 5);
			// Definir el color de fondo
			h1.setBackgroundColor(Color.parseColor("#50ffffff"));
			// Definir el tamaño de layout (width, height)
			h1.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			/* Acendemos dentro onClickListener y definimos una accion al hacer click sobre el anuncio
			 * El método startActivity nos permitirá ejecutar el Activity asignado dentro.
			 */
			h1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Uri uriUrl = Uri.parse("http://appmaker.example/android#!donaciones/c106");
					Intent cargarForum = new Intent(Intent.ACTION_VIEW, uriUrl);
					startActivity(cargarForum);
				}
			});
		    // Añadir el anuncio
		    LinearLayout l1 = (LinearLayout) findViewById(R.id.layoutAdmob);
		    l1.addView(h1);
		}
	}
	
	/**
	 * Adds a banner with no API check; each call adds another AdView and only the last is kept for
	 * pause, resume and destroy.
	 */
	public void adMobGaldarenClose(){
		adView = new AdView(this);
		adView.setAdUnitId(AD_UNIT_ID);
		adView.setAdSize(AdSize.BANNER);
	    LinearLayout layout = (LinearLayout) findViewById(R.id.layoutAdmob);
	    layout.addView(adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    // Iniciar la publicidad por defecto (Funciona con el adRequest de Google).
	    adView.loadAd(adRequest);
	}
	
	// Resume the advertisement along with the activity
    @Override
    public void onResume() {
      super.onResume();
      if (adView != null) {
        adView.resume();
      }
    }
    // Pause the advertisement while the activity is paused
    @Override
    public void onPause() {
      // Pause the ad before the activity pauses, and resume it only after super.onResume, so the
      // ad runs only while the activity is in the foreground.
      if (adView != null) {
        adView.pause();
      }
      super.onPause();
    }
    // Destroy any advertisements that need it
    @Override
    public void onDestroy() {
      // Release the ad before the activity is torn down; adView stays null when the donation text
      // was shown instead.
      if (adView != null) {
        adView.destroy();
      }
      super.onDestroy();
    }
    /** Devuelve True si el SDK de Android del telefono es mayor o igual a 9,
     * False si el Sdk del telefono es menor a 9.
     * @return boolean
     *  Android Api Level: 	9 = 2.3 Gingerbread. 
     */
    public boolean androidMayorQue22(){
    	// API level 9 and above gets the banner; below that the donation text is shown.
    	boolean resultado;
    	int currentapiVersion = Build.VERSION.SDK_INT;
    	if(currentapiVersion>=Build.VERSION_CODES.GINGERBREAD){
    		resultado=true;
    		Log.i("VERSION", "MAYOR: "+currentapiVersion);
    	}else{
    		resultado=false;
    		Log.i("VERSION", "MENOR: "+currentapiVersion);
    	}
    	return resultado;
    }
}
