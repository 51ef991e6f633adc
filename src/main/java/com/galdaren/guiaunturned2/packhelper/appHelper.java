package com.galdaren.guiaunturned2.packhelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import com.galdaren.guiaunturned2.AdaptadorDB;
import com.galdaren.guiaunturned2.AdaptadorDBItems;
import com.galdaren.guiaunturned2.R;

public class appHelper {

	private Activity activity;
	private Context context;
	
	public appHelper() {
	}
	
	public appHelper(Activity act) {
		activity = act;
	}
	
	public appHelper(Activity act, Context ctx) {
		activity = act;
		context = ctx;
	}
	
	/**
	 * Returns how many units of the crafted item are needed for udItemPrimary units of the primary
	 * item, never less than 1. Example: LOG with udItemPrimary 10 gives ceil(10 / 4.0) = 3.
	 */
	public int itemsErrors(String item, int udItem, String itemPrimary, int udItemPrimary){
		
		 LogUds(udItem, udItemPrimary, 1.0);
		 
		 int udFinalItem = 0;
		 
		//CHECK ALL THE ITEMS 
		 //01-LOG-Log Stock
		if (item.equalsIgnoreCase("LOG")){
			// Dividing by 4.0 keeps the division in floating point so ceil can round up; with
			// integer 4 the result 10 / 4 would truncate to 2.
			udFinalItem = (int) Math.ceil((udItemPrimary / 4.0));
		//02-BOARD -Board Stock
		}else if (item.equalsIgnoreCase("BOARD")){
			if (itemPrimary.equalsIgnoreCase("STICK")){
				udFinalItem = (int) Math.ceil((udItemPrimary / 4.0));
				 LogUds(udItem, udItemPrimary, Math.ceil((udItemPrimary / 4.0)));
			}else{
        		// Any other primary item for BOARD takes udItem unchanged.
        		udFinalItem = udItem;
        	}//if boards
		}else if (item.equalsIgnoreCase("SCRAP METAL")){
			// Only NAIL, BOLT and WIRE set a value here; any other primary item leaves 0, which
			// the final clamp turns into 1.
			if (itemPrimary.equalsIgnoreCase("NAIL")){
        		udFinalItem = (int) Math.ceil((udItemPrimary / 2.0));
        	}else if (itemPrimary.equalsIgnoreCase("BOLT")){
        		udFinalItem = (int) Math.ceil((udItemPrimary / 2.0));
        	}else if (itemPrimary.equalsIgnoreCase("WIRE")){
        		udFinalItem = (int) Math.ceil((udItemPrimary / 2.0));
        	}
		}else if (item.equalsIgnoreCase("BRANCH")){
			udFinalItem = (int) Math.ceil((udItemPrimary / 3.0));
		}else if (item.equalsIgnoreCase("ROCK")){
			udFinalItem = (int) Math.ceil((udItemPrimary / 3.0));
		}else if (item.equalsIgnoreCase("ANIMAL PELT")){
			// Only DUCT TAPE sets a value; other primary items for ANIMAL PELT end up as 1 through
			// the clamp.
			if (itemPrimary.equalsIgnoreCase("DUCT TAPE")){
				udFinalItem = (int) Math.ceil((udItemPrimary / 2.0));
			}
		}else if (item.equalsIgnoreCase("CLOTH")){
			udFinalItem = (int) Math.ceil((udItemPrimary / 2.0));
		}else if (item.equalsIgnoreCase("WOOD POST")){
			udFinalItem = (int) Math.ceil((udItemPrimary / 2.0));
		}else if (item.equalsIgnoreCase("WOOD RAMPART")){
			udFinalItem = (int) Math.ceil((udItemPrimary / 2.0));
		}else if (item.equalsIgnoreCase("STONE POST")){
			udFinalItem = (int) Math.ceil((udItemPrimary / 2.0));
		}else if (item.equalsIgnoreCase("STONE RAMPART")){
			udFinalItem = (int) Math.ceil((udItemPrimary / 2.0));
		}else{
			// Items not listed above use udItem as given, ignoring the primary item.
			udFinalItem = udItem;
		}
		 
		 
		

		// Covers zero or negative inputs and the branches that leave 0, so the caller always gets
		// at least 1.
		if (udFinalItem < 1)
			udFinalItem = 1;

		 return udFinalItem;
	}
	
	private void LogUds(int udItem, int udItemPrimary, double udFinalItem){
		Log.i("HELPER:ITEMS", "UdI: "+udItem+", UDPR: "+udItemPrimary+", UDF: "+udFinalItem);
	}
	
	
	
	//Crea y devuelve un nuevo layout horizontal el cual en cada invocacion
		//agrega el linearlayout dentro del layout principal
		public LinearLayout createNewLayoutHorizontal(LinearLayout ll, Activity act){
			
			 LinearLayout newLl = new LinearLayout(act);
			 newLl.setOrientation(LinearLayout.HORIZONTAL);
			 ViewGroup.LayoutParams linLayoutParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			 
			 ll.addView(newLl, linLayoutParam );
			 
			 return newLl;
			
		}//createNewLayoutHorizontal
		
		//Crea y devuelve un nuevo layout horizontal el cual en cada invocacion
		//agrega el linearlayout dentro del layout principal
		public LinearLayout createNewLayoutHorizontalIni(LinearLayout ll, Activity act, String color){
			
			 LinearLayout newLl = new LinearLayout(act);
			 newLl.setOrientation(LinearLayout.HORIZONTAL);
			 // Color.parseColor throws IllegalArgumentException for text it cannot parse, for
			 // example "#FF0000" works but "red1" does not.
			 newLl.setBackgroundColor(Color.parseColor(color));
			 ViewGroup.LayoutParams linLayoutParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			 
			 ll.addView(newLl, linLayoutParam );
			 
			 return newLl;
			
		}//createNewLayoutHorizontalIni
		
		//CREA LINEAR LAYOUT VERTICAL
		public LinearLayout createNewLayoutVertical(LinearLayout ll, Activity act){
			
			LinearLayout newLl = new LinearLayout(act);
			newLl.setOrientation(LinearLayout.VERTICAL);
	          LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	          ll.addView(newLl, lp );
			
			return newLl;
			
		}//createNewLayoutVertical
		
		//CREA LINEAR LAYOUT VERTICAL
		public LinearLayout createNewLayoutVerticalIni(LinearLayout ll, Activity act){
			
			LinearLayout newLl = new LinearLayout(act);
			newLl.setOrientation(LinearLayout.VERTICAL);
	          LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	          // Margins are raw pixels, not dp, so the spacing varies with screen density.
	          lp.setMargins(10, 25, 30, 25);
	          ll.addView(newLl, lp );
			
			return newLl;
			
		}//createNewLayoutVerticalIni
		
		/**
		 * Looks up the item in the items table first and only falls back to the second table when
		 * no drawable was found. Returns 0 when neither table gives a name that resolves.
		 */
		public int getImageDrawable(String item){
			int resID = 0;
			//get drawable name from database
			AdaptadorDBItems dbi = new AdaptadorDBItems(activity);
			dbi.abrir();
			 Cursor c = dbi.obtenerTodosLosDatos();
		      // Nos aseguramos de que existe al menos un registro
		      if (c.moveToFirst()) {
		          //Recorremos el cursor hasta que no haya mas registros
		            do {
		            	
		            	// The last matching row wins, since the loop continues after a match.
		            	if (c.getString(3).equalsIgnoreCase(item)){
		            		resID = activity.getResources().getIdentifier(c.getString(14), "drawable", activity.getPackageName());
		            	}
		            	
		            } while(c.moveToNext());
		        }
			c.close();
			dbi.cerrar();
			
			if (resID == 0){
			//get drawable name from database
			AdaptadorDB db = new AdaptadorDB(activity);
			db.abrir();
			 Cursor c1 = db.obtenerTodosLosDatos();
		      // Nos aseguramos de que existe al menos un registro
		      if (c1.moveToFirst()) {
		          //Recorremos el cursor hasta que no haya mas registros
		            do {
		            	
		            	if (c1.getString(2).equalsIgnoreCase(item)){
		            		resID = activity.getResources().getIdentifier(c1.getString(13), "drawable", activity.getPackageName());
		            	}
		            	
		            } while(c1.moveToNext());
		        }
			c1.close();
			db.cerrar();
			}//resID == 0
			
			return resID;
		}//getImageDrawable
		
		/**
		 * Same lookup as getImageDrawable, then scales the image to 40 by 40 pixels. Returns null
		 * when neither table gives a name that resolves.
		 */
		public Drawable getImageDrawableDim(String item){
			int resID = 0;
			//get drawable name from database
			AdaptadorDBItems dbi = new AdaptadorDBItems(activity);
			dbi.abrir();
			 Cursor c = dbi.obtenerTodosLosDatos();
		      // Nos aseguramos de que existe al menos un registro
		      if (c.moveToFirst()) {
		          //Recorremos el cursor hasta que no haya mas registros
		            do {
		            	
		            	if (c.getString(3).equalsIgnoreCase(item)){
		            		resID = activity.getResources().getIdentifier(c.getString(14), "drawable", activity.getPackageName());
		            	}
		            	
		            } while(c.moveToNext());
		        }
			c.close();
			dbi.cerrar();
			
			if (resID == 0){
			//get drawable name from database
			AdaptadorDB db = new AdaptadorDB(activity);
			db.abrir();
			 Cursor c1 = db.obtenerTodosLosDatos();
		      // Nos aseguramos de que existe al menos un registro
		      if (c1.moveToFirst()) {
		          //Recorremos el cursor hasta que no haya mas registros
		            do {
		            	
		            	if (c1.getString(2).equalsIgnoreCase(item)){
		            		resID = activity.getResources().getIdentifier(c1.getString(13), "drawable", activity.getPackageName());
		            	}
		            	
		            } while(c1.moveToNext());
		        }
			c1.close();
			db.cerrar();
			}//resID == 0
			
			if (resID == 0)
				return null;
			Drawable dr = activity.getResources().getDrawable(resID);
			// A drawable that is not a BitmapDrawable makes the cast fail.
			 Bitmap bitmap = ((BitmapDrawable)dr).getBitmap();
			return new BitmapDrawable(activity.getResources(), Bitmap.createScaledBitmap(bitmap, 40, 40, true));
		}//getImageDrawableDim
		
		//Check if this app is installed
		public boolean appInstalled(){
			
			String appname = "com.galdaren.minigameunturnedcraft";
			 PackageManager pm = activity.getPackageManager();
		     boolean app_installed = false;
		     try {
		        // Only whether the package exists matters; NameNotFoundException means it is not
		        // installed.
		        pm.getPackageInfo(appname, PackageManager.GET_ACTIVITIES);
		        app_installed = true;
		     }
		     catch (PackageManager.NameNotFoundException e) {
		        app_installed = false;
		     }
			
			
			return app_installed;
		}
		
		
		//SHOW A DIALOG TO OPEN GOOGLE PLAY TO DOWNLOAD THE RECOMMENDED GAME
		 public void showDialogGooglePlay(){
		        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
		    	 
		    	 alert.setTitle(activity.getResources().getString(R.string.main_dialog_recom));
			    	alert.setMessage(activity.getResources().getString(R.string.main_dialog_recom_msg));
			    	alert.setPositiveButton(activity.getResources().getString(R.string.main_dialog_recom_btn), new DialogInterface.OnClickListener() {
			    		 public void onClick(DialogInterface dialog, int whichButton) {
			    			 Uri uriUrl = Uri.parse("https://play.google.com/store/apps/details?id=com.galdaren.minigameunturnedcraft");
			    		      Intent cargarWeb= new Intent(Intent.ACTION_VIEW,uriUrl);
			    		      activity.startActivity(cargarWeb);
			    	  		}});
			    	
			    	 AlertDialog alertDialog = alert.create();
				      alertDialog.show();
		        
		    }//showDialogGooglePlay
	
}//END HELPER ITEMS
