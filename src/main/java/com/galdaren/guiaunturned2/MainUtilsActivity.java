/*
 * Shows a three-entry menu built from string and drawable resources and starts one of three
 * activities according to the tapped position. The inherited adMobGaldaren runs after the list is
 * bound.
 */
package com.galdaren.guiaunturned2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

public class MainUtilsActivity extends AdmobHelperGaldaren {
	private ListView lv;
	private ArrayList<MainList> itemsLista;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_utils);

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
				// The position alone selects the target, and a position beyond 2 does nothing.
				if (position == 0) {
					Intent i = new Intent(MainUtilsActivity.this, MainUtilsServersActivity.class);
					startActivity(i);
				}
				if (position == 1) {
					Intent i = new Intent(MainUtilsActivity.this, MainUtilsYoutubeActivity.class);
					startActivity(i);
				}
				if (position == 2) {
					Intent i = new Intent(MainUtilsActivity.this, MainUtilsSteamActivity.class);
					startActivity(i);
				}
			}
		});
	}

	/**
	 * The third entry reuses id 2. This has no effect on navigation, which follows the order in
	 * which entries are added here.
	 */
	private ArrayList<MainList> obtenerItems() {
		ArrayList<MainList> items = new ArrayList<MainList>();

		items.add(new MainList(1, getResources().getString(
				R.string.utils_tex_server), getResources().getString(
				R.string.utils_tex_server_esp), "drawable/ic_server"));
		items.add(new MainList(2, getResources().getString(R.string.utils_tex_youtube), getResources().getString(
				R.string.utils_tex_youtube_esp), "drawable/ic_youtube"));
		items.add(new MainList(2, getResources().getString(R.string.utils_tex_steam), getResources().getString(
				R.string.utils_tex_steam_text), "drawable/ic_steam"));

		return items;
	}

}
