/*
 * Lists six menu entries, each with its text and icon taken from resources, and starts the
 * activity bound to the tapped position. The last two positions share OthersItem and differ only
 * in the "itemselect" extra, "NPC" or "ACHISTEAM". The inherited adMobGaldaren is called once
 * after the list is in place.
 */
package com.galdaren.guiaunturned2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

public class MainAllItemsActivity extends AdmobHelperGaldaren {

	private ListView lv;
	private ArrayList<MainList> itemsLista;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_all_items);
		
		// The list id is looked up in this screen's own layout, so that layout must contain a view
		// with id utils_lv.
		lv = (ListView) findViewById(R.id.utils_lv);
		
		loadList();
		
		adMobGaldaren();
	}
	
	private void loadList() {
		itemsLista = obtenerItems();
		MainListAdapter adapter = new MainListAdapter(this, itemsLista);
		lv.setAdapter(adapter);

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Each tap matches at most one branch, and a position outside 0 to 5 starts
				// nothing.
				if (position == 0) {
					Intent i = new Intent(MainAllItemsActivity.this, Items.class);
					startActivity(i);
				}
				if (position == 1) {
					Intent i = new Intent(MainAllItemsActivity.this, Craft.class);
					startActivity(i);
				}
				if (position == 2) {
					Intent i = new Intent(MainAllItemsActivity.this,ItemsSearch.class);
					startActivity(i);
				}
				if (position == 3) {
					Intent i = new Intent(MainAllItemsActivity.this,Vehicle.class);
					startActivity(i);
				}
				if (position == 4) {
					Intent i = new Intent(MainAllItemsActivity.this,OthersItem.class);
					i.putExtra("itemselect", "NPC");
					startActivity(i);
				}
				// Same target activity as position 4; only the extra value differs.
				if (position == 5) {
					Intent i = new Intent(MainAllItemsActivity.this, OthersItem.class);
					i.putExtra("itemselect", "ACHISTEAM");
					startActivity(i);
				}
			}
		});
	}
	


	/**
	 * The order of entries here defines what each position means in the click listener; ids 1 to 6
	 * are stored but never read by this activity.
	 */
	private ArrayList<MainList> obtenerItems() {
		ArrayList<MainList> items = new ArrayList<MainList>();

		items.add(new MainList(1, getResources().getString(R.string.main_text_items), getResources().getString(R.string.main_text_items_espa),
				"drawable/ic_items"));
		items.add(new MainList(2, getResources().getString(R.string.main_text_craft), getResources().getString(R.string.main_text_craft_espa),
				"drawable/ic_craft"));
		items.add(new MainList(3, getResources().getString(R.string.main_text_search), getResources().getString(R.string.main_text_search_espa),
				"drawable/ic_search"));
		items.add(new MainList(4, getResources().getString(R.string.main_text_vehicle), getResources().getString(R.string.main_text_vehicle_espa),
				"drawable/ic_icon_car"));
		items.add(new MainList(5, getResources().getString(R.string.main_text_npc), getResources().getString(R.string.main_text_npc_esp),
				"drawable/ic_icon_npc"));
		items.add(new MainList(6, getResources().getString(R.string.main_text_achie), getResources().getString(R.string.main_text_achie_esp),
				"drawable/ic_achievements"));

		return items;
	}
	
}
