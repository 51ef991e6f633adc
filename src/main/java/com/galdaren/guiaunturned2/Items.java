/*
 * Lists items from AdaptadorDBItems, one entry per distinct name, and opens ItemsRe for the entry
 * tapped. onResume rebuilds the list each time the activity comes to the front. It fills provList
 * alongside the CraftList entries shown by the adapter. The click listener maps a list position
 * back to a name through provList, so the two must keep the same length and order.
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

public class Items extends ActionBarActivity {
	private AdaptadorDBItems itemDb;
	private helperItemTraductor itemTranslator;
	private ListView listView;
	private TextView titleView;
	protected CraftListAdapter adapter;
	/**
	 * Column 1 name of each shown entry, indexed by list position; the click listener reads it.
	 */
	private ArrayList<String> provList;
	/**
	 * Column 2 value for each entry in provList, kept parallel to it.
	 */
	private ArrayList<String> provReList;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list_item);
		this.setTitle("ITEMS");
		
		titleView = (TextView) findViewById(R.id.tv_item_tittle);
		titleView.setText(this.getResources().getString(R.string.item_item_tittle));
		
		itemDb = new AdaptadorDBItems(this);
		itemTranslator = new helperItemTraductor(this);
		
		listView = (ListView) findViewById(R.id.lv_item);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Log.i("REELEGIDO", "pos: "+position+"\nPOS ADAP: "+listView.getAdapter().getItemId(position)+""
						+ "\n OTRO: \nMod Mia: "+provList.get(position));
				Intent i1 = new Intent(Items.this, ItemsRe.class);
				// Sends the column 1 name, not the translated label, so ItemsRe receives the
				// untranslated value.
				i1.putExtra("itemselect",provList.get(position));
				startActivity(i1);
			}
			
		});
	}
	
	/**
	 * Rebuilds provList and provReList on every call; duplicate names in column 1 are kept only at
	 * their first row. A row whose entry fails to build is left out of provList too, so positions
	 * stay in step with the list.
	 */
	private ArrayList<CraftList> obtenerItems(){
		provList = new ArrayList<String>();
		provReList = new ArrayList<String>();
		ArrayList<CraftList> items = new ArrayList<CraftList>();
		itemDb.abrir();
		Log.v("SCRAT", "obtenerItems");
		Cursor c = itemDb.obtenerTodosLosDatos();
		if (c.moveToFirst()){
			do{
				if(!provList.contains(c.getString(1))){
					Log.v("ITEMS", c.getString(1)+" -Dra: "+c.getString(14));

					Long id = c.getLong(0);
					try{
					// Each entry holds the row id, the column 1 name, its translation from
					// helperItemTraductor, and an image path made of "drawable/" followed by the
					// text of column 14.
					items.add(new CraftList(id, c.getString(1), itemTranslator.traducirObjeto(c.getString(1)),"drawable/"+c.getString(14)));
					provList.add(c.getString(1));
					provReList.add(c.getString(2));
					Log.i("DRA", c.getString(14));
					}
					catch(Exception e){
						Log.e("ERROR-DRA", c.getString(14));
					}
				}
			} while (c.moveToNext());
		}
		c.close();
		itemDb.cerrar();
		return items;
	}


	public void reloadList(){
		if(!obtenerItems().isEmpty()){

			// obtenerItems reassigns provList and provReList on each call, so the listener reads
			// the lists from the latest call.
			ArrayList<CraftList> itemsLista = obtenerItems();
			CraftListAdapter adapter = new CraftListAdapter(this, itemsLista);
			listView.setAdapter(adapter);
		}else{

			ArrayList<CraftList> itemsLista = obtenerItems();
			CraftListAdapter adapter = new CraftListAdapter(this, itemsLista);
			listView.setAdapter(adapter);

		}
	}

	@Override
	public void onResume() {
	    super.onResume();
	  //Creacion del dbAdapter.
	  itemDb = new AdaptadorDBItems(this);
	  // Rebuilds the entries and provList on every resume, so positions match the adapter
	  // installed next.
	  ArrayList<CraftList> itemsLista = obtenerItems();
	  adapter = new CraftListAdapter(this, itemsLista);
	  
	  listView.setAdapter(adapter);
	  
	  Log.v("ITEMS", "RESUME CRAFT");
	}

}
