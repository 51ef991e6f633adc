/*
 * Lists crafting recipes that use one item, named by the "listitems" extra, as an ingredient or
 * tool, and shows a recipe's details in a dialog when tapped. The "itemorcraft" extra picks the
 * list builder in onResume. "item" uses obtenerItems, which keeps one entry per column 1 value,
 * and anything else uses obtenerItemsCraft, which keeps one per column 2 value. Each entry's id is
 * the recipe row id, which the click listener uses to fetch the full row from AdaptadorDB. The
 * "itemorcraft" extra must be present, since equalsIgnoreCase is called on it.
 */
package com.galdaren.guiaunturned2;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class ItemsCraftList extends ActionBarActivity {
	private dialogHelper dH;
	private AdaptadorDB craftDb;
	private AdaptadorDBHelper dbHelper;
	private ListView listView;
	private TextView titleView;
	/**
	 * Holds whichever extra was read last, because cargarListaItem and cargarItemOrCraft both
	 * overwrite it.
	 */
	private String itemSelected;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_craft);

		titleView = (TextView) findViewById(R.id.tv_craft_tittle);
		titleView.setText(this.getResources().getString(R.string.craf_item_tittle));

		craftDb = new AdaptadorDB(this);
		dbHelper = new AdaptadorDBHelper(this);
		dH = new dialogHelper(this);

		listView = (ListView) findViewById(R.id.lv_craft);


		if(cargarItemOrCraft().equalsIgnoreCase("item")){
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					craftDb.abrir();
					// The adapter's item id is the recipe row id set by the list builders, so this
					// fetches the row behind the tapped entry; the dialog appears only when that
					// row's column 0 equals the id.
					Cursor c = craftDb.obtenerDato(listView.getAdapter().getItemId(position));
					Long pos = listView.getAdapter().getItemId(position);
					if(pos == Long.parseLong(c.getString(0)))
					{
						// Passes columns 2 to 10 in order, then column 12 before column 11, then
						// column 13.
						dH.dialogInfoCraft(ItemsCraftList.this, c.getString(2), c.getString(3), c.getString(4),
								c.getString(5), c.getString(6),
								c.getString(7), c.getString(8),
								c.getString(9), c.getString(10),
								c.getString(12),c.getString(11),c.getString(13)).show();
						Log.e("A VER", c.getString(2)+", "+c.getString(3));
						Log.d("Es igual", "pos: "+pos+"dbId: "+c.getString(0));
					}else{

						Log.e("no es igual", "pos: "+pos+"dbId: "+c.getString(0));
					}
					// The cursor and adapter are closed whether or not the ids matched.
					c.close();
					craftDb.cerrar();
				}

			});
		}else{
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					craftDb.abrir();
					Cursor c = craftDb.obtenerDato(listView.getAdapter().getItemId(position));
					Long pos = listView.getAdapter().getItemId(position);
					if(pos == Long.parseLong(c.getString(0)))
					{
						dH.dialogInfoCraft(ItemsCraftList.this, c.getString(2), c.getString(3), c.getString(4),
								c.getString(5), c.getString(6),
								c.getString(7), c.getString(8),
								c.getString(9), c.getString(10),
								c.getString(12),c.getString(11),c.getString(13)).show();
						Log.e("A VER", c.getString(2)+", "+c.getString(3));
						Log.d("Es igual", "pos: "+pos+"dbId: "+c.getString(0));
					}else{

						Log.e("no es igual", "pos: "+pos+"dbId: "+c.getString(0));
					}
					c.close();
					craftDb.cerrar();
				}

			});			
		}
	}


	private ArrayList<CraftList> obtenerItems(){
		ArrayList<String> provList = new ArrayList<String>();
		ArrayList<CraftList> items = new ArrayList<CraftList>();
		craftDb.abrir();
		Log.v("SCRAT", "obtenerItems");
		Cursor c = craftDb.obtenerTodosLosDatos();
		if (c.moveToFirst()){
			do{
				Log.v("CRAFT", c.getString(1));
				// A row qualifies when any ingredient column (6, 8, 10) or the tool column (12)
				// equals the selected item, ignoring case; cargarListaItem rereads the extra for
				// each comparison.
				if(c.getString(6).equalsIgnoreCase(cargarListaItem())
						||c.getString(8).equalsIgnoreCase(cargarListaItem())
						||c.getString(10).equalsIgnoreCase(cargarListaItem())
						||c.getString(12).equalsIgnoreCase(cargarListaItem())){
					// Deduplicates on column 1, so only the first qualifying row for each column 1
					// value is listed.
					if(!provList.contains(c.getString(1))){
						provList.add(c.getString(1));
						Long id = c.getLong(0);
						String drawable = "drawable/"+c.getString(13);
						Log.i("drawable", c.getString(13));
						// The entry shows columns 2 and 3, with its image path built from column
						// 13.
						items.add(new CraftList(id,c.getString(2),c.getString(3),drawable));
						Log.v("CRAFITEM", c.getString(2)+" - "+c.getString(3));
					}
				}
			} while (c.moveToNext());
		}
		c.close();
		craftDb.cerrar();
		return items;
	}
	
	
	private ArrayList<CraftList> obtenerItemsCraft(){
		ArrayList<String> provList = new ArrayList<String>();
		ArrayList<CraftList> items = new ArrayList<CraftList>();
		craftDb.abrir();
		Log.v("SCRAT", "obtenerItems");
		Cursor c = craftDb.obtenerTodosLosDatos();
		if (c.moveToFirst()){
			// Logs columns 1 to 13 of the first row only, before the loop starts.
			Log.v("CRAFTING_ ITEMS", "1: "+c.getString(1)+
					",2: "+c.getString(2)+
					",3: "+c.getString(3)+
					",4: "+c.getString(4)+
					",5: "+c.getString(5)+
					",6: "+c.getString(6)+
					",7: "+c.getString(7)+
					",8: "+c.getString(8)+
					",9: "+c.getString(9)+
					",10: "+c.getString(10)+
					",11: "+c.getString(11)+
					",12: "+c.getString(12)+
					",13: "+c.getString(13));
			do{
				Log.v("CRAFT", c.getString(1));
				if(c.getString(6).equalsIgnoreCase(cargarListaItem())
						||c.getString(8).equalsIgnoreCase(cargarListaItem())
						||c.getString(10).equalsIgnoreCase(cargarListaItem())
						||c.getString(12).equalsIgnoreCase(cargarListaItem())){
					// Deduplicates on column 2 instead of column 1. For example, two qualifying
					// rows with the same column 1 but different column 2 give one entry in
					// obtenerItems and two here.
					if(!provList.contains(c.getString(2))){
						provList.add(c.getString(2));
						Long id = c.getLong(0);
						String drawable = "drawable/"+c.getString(13);
						Log.i("drawable", c.getString(13));
						items.add(new CraftList(id,c.getString(2),c.getString(3),drawable));
						Log.v("CRAFITEM", c.getString(2)+" - "+c.getString(3));
					}
				}
			} while (c.moveToNext());
		}
		c.close();
		craftDb.cerrar();
		return items;
	}


	/**
	 * Always rebuilds with obtenerItems, whatever the itemorcraft extra holds.
	 */
	public void reloadList(){
		if(!obtenerItems().isEmpty()){

			ArrayList<CraftList> itemsLista = obtenerItems();
			CraftListAdapter adapter = new CraftListAdapter(this, itemsLista);
			listView.setAdapter(adapter);
		}else{

			ArrayList<CraftList> itemsLista = obtenerItems();
			CraftListAdapter adapter = new CraftListAdapter(this, itemsLista);
			listView.setAdapter(adapter);

		}
	}

	public String cargarListaItem(){
		Intent mIntent = getIntent();
		itemSelected = mIntent.getStringExtra("listitems");
		return itemSelected;
	}

	public String cargarItemOrCraft(){
		Intent mIntent = getIntent();
		itemSelected = mIntent.getStringExtra("itemorcraft");
		return itemSelected;
	}



	private ArrayList<CraftList> itemsLista;
	@Override
	public void onResume() {
		super.onResume();
		//Creacion del dbAdapter.
		craftDb = new AdaptadorDB(this);
		// Rebuilds the list on every resume, choosing the builder from the itemorcraft extra.
		if(cargarItemOrCraft().equalsIgnoreCase("item")){
			  itemsLista = obtenerItems();
		}else{
			  itemsLista = obtenerItemsCraft();
		}
		  CraftListAdapter adapter = new CraftListAdapter(this, itemsLista);
		  listView.setAdapter(adapter);
		  Log.v("CRAFT", "RESUME CRAFT");
	}

}
