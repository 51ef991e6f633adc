/*
 * Shows a crafting breakdown for one item. The item name and quantity arrive as intent extras, and
 * the ingredient tree is drawn as nested LinearLayouts inside clm_linearlayout_01. getItem builds
 * the first level from the first database row whose column 2 matches the item. Each ingredient
 * then goes to getNewItem, which repeats the lookup for that ingredient and recurses into its own
 * ingredients. Quantities multiply down the tree, so every row shows the total needed for the
 * requested count. Layouts and image lookups come from appHelper, and every label is styled by
 * tv_set_params.
 */
package com.galdaren.guiaunturned2;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdaren.guiaunturned2.packhelper.appHelper;

public class CraftingListMaker extends Activity{
	/**
	 * Created in onCreate before any tree is built; getItem and getNewItem use it for layouts,
	 * drawables and quantity adjustment.
	 */
	private appHelper helper;
	/**
	 * Shared wrap-content params that tv_set_params applies to every label; they must be assigned
	 * before getItem runs.
	 */
	private ViewGroup.LayoutParams lpView;
	private LinearLayout ll_princi;
	private String craftSelected;
	private int numberWanted;
	private final String TAG = "CRAFTLIST-";

	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crafting_list_maker);
		helper = new appHelper(this, getApplicationContext());
		// Must run first, because getItem and the title read the craftSelected and numberWanted
		// values it sets.
		cargarItemCrafteo();

		ll_princi = (LinearLayout) findViewById(R.id.clm_linearlayout_01);
		lpView = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		// lpView and ll_princi are assigned just above, so the label params and the root layout
		// exist when the tree is built.
		getItem(craftSelected, numberWanted, ll_princi);
		this.setTitle(numberWanted+" - "+craftSelected+" (BETA)");
	}

	/**
	 * Reads the "item" and "number" extras. Any exception while parsing the count, including one
	 * from a missing extra, falls back to 1, so "abc" gives 1 and "4" gives 4.
	 */
	private void cargarItemCrafteo(){
		
		Intent mIntent = getIntent();
		craftSelected = mIntent.getStringExtra("item");
		try{
			String number = mIntent.getStringExtra("number");
			numberWanted = Integer.parseInt(number);
		}
		catch(Exception e){
			numberWanted = 1;
		}
		
		Log.i(TAG+"items",craftSelected+"-"+numberWanted);
	}

	// Builds the top level of the crafting tree for the given item and quantity
	private void getItem(String item, int cantidad, LinearLayout ll_ini){
		// Set to 1 at the first matching row so later rows with the same name are ignored,
		// although the cursor still runs to the end.
		int cant = 0;
		AdaptadorDB mAdapter = new AdaptadorDB(this);
		mAdapter.abrir();
		Cursor c = mAdapter.obtenerTodosLosDatos();
		if(c.moveToFirst()){
			do{
				if(item.equalsIgnoreCase(c.getString(2)) && cant!=1){
					cant=1;
					// Columns 6, 8 and 10 hold up to three ingredient names, with their per-unit
					// quantities in columns 5, 7 and 9, and column 12 holds the tool; a slot whose
					// name is empty is left out.
					String uno= c.getString(6);
					String dos= c.getString(8);
					String tres= c.getString(10);
					String cuatro= c.getString(12);
					
					int udItem1;
					int udItem2;
					int udItem3;
					
					
					LinearLayout ll = helper.createNewLayoutVerticalIni(ll_ini, this);
					ll.setPadding(5, 5, 5, 5);
					
					if(!uno.equalsIgnoreCase("")){
						
						// The quantity column must parse as an integer. For example, if column 5
						// holds 2 and cantidad is 3, udItem1 starts at 6 and is then replaced by
						// whatever helper.itemsErrors returns for this ingredient and parent.
						udItem1 = Integer.parseInt(c.getString(5))*cantidad;
							
						int resID = helper.getImageDrawable(uno);
						udItem1 = helper.itemsErrors(uno, udItem1, item, cantidad);
						
						TextView tv = new TextView(this);
						tv.setText(udItem1+" - "+uno+" --> ");
						
						tv_set_params(tv,resID);
						
						// Each top-level slot gets its own background colour: white, translucent
						// black and grey for the ingredients, and black for the tool.
						LinearLayout ll_hor = helper.createNewLayoutHorizontalIni(ll, this, "#ffffff");
						
						ll_hor.addView(tv);
						// Passes the scaled amount, so the ingredient's own components are
						// multiplied again at the next level.
						getNewItem(uno,udItem1,ll_hor);
					}
					if(!dos.equalsIgnoreCase("")){

						udItem2 = Integer.parseInt(c.getString(7))*cantidad;
						
						int resID = helper.getImageDrawable(dos);
						udItem2 = helper.itemsErrors(dos, udItem2, item, cantidad);
						
						TextView tv = new TextView(this);
						tv.setText(udItem2+" - "+dos+" --> ");
						
						tv_set_params(tv,resID);

						LinearLayout ll_hor = helper.createNewLayoutHorizontalIni(ll, this, "#80000000");
						
						ll_hor.addView(tv);
						getNewItem(dos,udItem2,ll_hor);
					}
					
					if(!tres.equalsIgnoreCase("")){
						
						udItem3 = Integer.parseInt(c.getString(9))*cantidad;
						
						int resID = helper.getImageDrawable(tres);
						udItem3 = helper.itemsErrors(tres, udItem3, item, cantidad);

						TextView tv = new TextView(this);
						tv.setText(udItem3+" - "+tres+" --> ");
						
						tv_set_params(tv,resID);

						LinearLayout ll_hor = helper.createNewLayoutHorizontalIni(ll, this, "#818181");
						
						ll_hor.addView(tv);
						getNewItem(tres, udItem3, ll_hor);
					}
					
					if(!cuatro.equalsIgnoreCase("")){
						TextView tv = new TextView(this);
						int resID = helper.getImageDrawable(cuatro);

						// The tool row shows no quantity and is not expanded any further.
						tv.setText("TOOL: "+cuatro);
						tv_set_params(tv,resID);

						LinearLayout ll_hor= helper.createNewLayoutHorizontalIni(ll, this, "#000000");
						
						ll_hor.addView(tv);					
					}
				}
			}
			while(c.moveToNext());
		}

		// Closed only after the loop, so the recursive calls above run while this cursor and
		// adapter are still open; each call opens and closes its own pair.
		c.close();
		mAdapter.cerrar();
	}
	
	
	
	// Recursively adds the ingredients of a sub-item under the given layout
	private void getNewItem(String item,int cantidad,LinearLayout ll_ini){
		// Same first-match flag as in getItem; the recursion stops at an item with no matching row
		// or with only empty ingredient names.
		int cant = 0;
		AdaptadorDB mAdapter = new AdaptadorDB(this);
		mAdapter.abrir();
		Cursor c = mAdapter.obtenerTodosLosDatos();
		if(c.moveToFirst()){
			do{
				if(item.equalsIgnoreCase(c.getString(2)) && cant!=1){
					cant = 1;
					String uno= c.getString(6);
					String dos= c.getString(8);
					String tres= c.getString(10);
					String cuatro= c.getString(12);

					int udItem1;
					int udItem2;
					int udItem3;
					
					// Nested levels use the non-Ini layout helpers with no per-slot colour, unlike
					// the top level in getItem.
					LinearLayout ll = helper.createNewLayoutVertical(ll_ini, this);
					ll.setPadding(5, 5, 5, 5);

					if(!uno.equalsIgnoreCase("")){
						udItem1 = Integer.parseInt(c.getString(5))*cantidad;						
						
						int resID = helper.getImageDrawable(uno);
						// The amount is the per-unit column times the parent's total, then
						// replaced by what helper.itemsErrors returns, as in getItem.
						udItem1 = helper.itemsErrors(uno, udItem1, item, cantidad);

						TextView tv = new TextView(this);
						tv.setText(udItem1+" - "+uno+" --> ");
												
						tv_set_params(tv,resID);

						LinearLayout ll_hor = helper.createNewLayoutHorizontal(ll, this);
						ll_hor.addView(tv);
						getNewItem(uno,udItem1,ll_hor);

					}
					if(!dos.equalsIgnoreCase("")){
						udItem2 = Integer.parseInt(c.getString(7))*cantidad;
						
						int resID = helper.getImageDrawable(dos);
						udItem2 = helper.itemsErrors(dos, udItem2, item, cantidad);

						TextView tv = new TextView(this);
						tv.setText(udItem2+" - "+dos+" --> ");
						
						tv_set_params(tv,resID);

						LinearLayout ll_hor = helper.createNewLayoutHorizontal(ll, this);
						ll_hor.addView(tv);
						getNewItem(dos,udItem2,ll_hor);

					}
					if(!tres.equalsIgnoreCase("")){
						udItem3 = Integer.parseInt(c.getString(9))*cantidad;
						
						int resID = helper.getImageDrawable(tres);
						udItem3 = helper.itemsErrors(tres, udItem3, item, cantidad);

						TextView tv = new TextView(this);
						tv.setText(udItem3+" - "+tres+" --> ");
												
						tv_set_params(tv,resID);

						LinearLayout ll_hor = helper.createNewLayoutHorizontal(ll, this);
						
						ll_hor.addView(tv);
						getNewItem(tres,udItem3,ll_hor);

					}
					if(!cuatro.equalsIgnoreCase("")){
						TextView tv = new TextView(this);
						int resID = helper.getImageDrawable(cuatro);

						tv.setText("TOOL: "+cuatro);
						
						tv_set_params(tv,resID);
						
						LinearLayout ll_hor = helper.createNewLayoutHorizontal(ll, this);
						
						ll_hor.addView(tv);

					}
				}
			}
			while(c.moveToNext());
		}

		c.close();
		mAdapter.cerrar();
	}
	
	/**
	 * Gives a label 22-unit black text on the white background drawable, centred, with 15-pixel
	 * padding and IMID as the left compound drawable, where 0 shows no image.
	 */
	public void tv_set_params(TextView tv, int IMID){

		tv.setTextSize(22);
		tv.setBackgroundResource(R.drawable.a_background_colour_white);
		tv.setTextColor(Color.parseColor("#000000"));
		tv.setGravity(Gravity.CENTER);
		tv.setCompoundDrawablesWithIntrinsicBounds(IMID, 0, 0, 0);
		tv.setPadding(15, 15, 15, 15);
		tv.setLayoutParams(lpView);	
	}

	public void tv_set_params_db(TextView tv, int IMID){
		tv.setTextSize(22);
		tv.setBackgroundResource(R.drawable.a_background_colour_white);
		tv.setTextColor(Color.parseColor("#000000"));
		tv.setGravity(Gravity.CENTER);
		tv.setCompoundDrawablesWithIntrinsicBounds(IMID, 0, 0, 0);
		tv.setPadding(15, 15, 15, 15);
		tv.setLayoutParams(lpView);	
	}



}
