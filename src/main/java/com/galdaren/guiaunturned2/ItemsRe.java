/*
 * Shows the distinct column-2 values among rows whose column 1 matches the "itemselect" extra, and
 * passes the tapped value on to ItemsItem under the same key. obtenerItems fills items and
 * provList in step, so the value behind each list position sits at the same index of provList,
 * which the click handler reads. When fewer than two values are found, the list is skipped:
 * ItemsItem starts with the last value found and this activity finishes. onResume repeats the scan
 * each time the activity comes to the foreground.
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

public class ItemsRe extends ActionBarActivity {

	private ListView lv;
	private TextView tv;
	private helperItemTraductor hIt;
	private AdaptadorDBItems dbi; //Database
	protected CraftListAdapter adapter;
	/**
	 * Distinct column-2 values in list order, rebuilt on every scan.
	 */
	private ArrayList<String> provList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list_item);
		setTitle("ITEMS");
		
		tv = (TextView) findViewById(R.id.tv_item_tittle);
		tv.setText(getResources().getString(R.string.item_item_tittle));
		
		dbi = new AdaptadorDBItems(this);
		hIt = new helperItemTraductor();
		
		lv = (ListView)findViewById(R.id.lv_item);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Log.i("ELEGIDO","pos: "+position
						+"\nPOS ADAP: "+lv.getAdapter().getItemId(position)
						+"\n OTRO: "
						+"\nMod Mia: "+provList.get(position));
				// ItemsItem filters its rows by column 2 using this value.
				Intent i1 = new Intent(ItemsRe.this,ItemsItem.class);
	    		i1.putExtra("itemselect", provList.get(position));
	    		ItemsRe.this.startActivity(i1);
			}
		});
		
	};
	
	private ArrayList<CraftList> obtenerItems(){
		provList = new ArrayList<String>();
		ArrayList<CraftList> items = new ArrayList<CraftList>();
		dbi.abrir(); 
		Log.v("SCRAT","obtenerItems");
		Cursor c = dbi.obtenerTodosLosDatos();
		
		// Count of entries actually added, checked after the scan; lastItem keeps the most recent
		// value added.
		int itemsCargados = 0;
		String lastItem = "";
		if (c.moveToFirst()){
	          do{
	            	Log.v("ITEM",c.getString(1)+" - "+c.getString(2));
	        		// contains is case-sensitive while the column-1 test ignores case, so "Axe"
	        		// and "axe" become two entries.
	        		if(!provList.contains(c.getString(2)) && cargarTipoItem().equalsIgnoreCase(c.getString(1))){
	                	Long id  = c.getLong(0);
	    				// If building the CraftList throws, the row is skipped and neither counted
	    				// nor added to provList, so a later row with the same value can still be
	    				// added.
	    				try {
	    					items.add(new CraftList(id, c.getString(2), c.getString(1), 
	    							"drawable/"+c.getString(14)) );
	    					provList.add(c.getString(2));
	    					itemsCargados++;
	    					lastItem = c.getString(2);
	    					Log.i("DRA",c.getString(12));
	    				} catch (Exception e) {
	    					Log.e("DRA",c.getString(13));
	    				}
	        		}
	          } while(c.moveToNext());
	        }
		
		c.close();
		dbi.cerrar();
		// With fewer than two entries, go straight to the item list
		if(itemsCargados < 2){
			Intent i1 = new Intent(ItemsRe.this,ItemsItem.class);
    		i1.putExtra("itemselect", lastItem);
    		startActivity(i1);
			// Finishing removes this screen, so Back from ItemsItem returns to whatever launched
			// ItemsRe.
			finish();
		}
		
		return items;
	}
	
	public void reloadList(){		
		if(!obtenerItems().isEmpty()){
			ArrayList<CraftList> itemsLista = obtenerItems();
	        CraftListAdapter adapter = new CraftListAdapter(ItemsRe.this,itemsLista);
			lv.setAdapter(adapter);
		}
		else{
			ArrayList<CraftList> itemsLista = obtenerItems();
	        CraftListAdapter adapter = new CraftListAdapter(ItemsRe.this,itemsLista);
			lv.setAdapter(adapter);
		}
	}
	/**
	 * Reads the extra again on every call; obtenerItems calls it once per row.
	 */
	public String cargarTipoItem(){
		return getIntent().getStringExtra("itemselect");		
	}
	
	@Override
	public void onResume(){
		super.onResume();
		// A fresh dbi is created before each scan.
		dbi = new AdaptadorDBItems(this);
		ArrayList<CraftList> itemsLista = obtenerItems();
    	adapter = new CraftListAdapter(ItemsRe.this,itemsLista);
		lv.setAdapter(adapter);
		
		Log.v("CRAFT", "RESUME CRAFT");
	}
}
