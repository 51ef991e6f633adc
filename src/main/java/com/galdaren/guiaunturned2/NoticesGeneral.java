/*
 * Shows a fixed menu of four news sources and opens the one tapped. obtenerItems builds the rows
 * from string resources, and loadList binds them through MainListAdapter and maps each row
 * position to a destination. Positions 0 to 2 start the Notices, NoticesTwitter and
 * NoticesTwitterGaldaren activities, and position 3 opens a YouTube link with a view intent.
 */
package com.galdaren.guiaunturned2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

public class NoticesGeneral extends AdmobHelperGaldaren{
	
	private ListView lv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notices_general);
		
		lv = (ListView) findViewById(R.id.gnews_list);
        // lv has to be assigned before this call, because loadList sets the adapter and click
        // listener on it.
        loadList();
		
		//ADMOB
		adMobGaldaren();
        
	}
	
	//LISTVIEW
	private void loadList() {
        ArrayList<MainList> itemsLista = obtenerItems();
        
        MainListAdapter adapter = new MainListAdapter(NoticesGeneral.this, itemsLista);
        lv.setAdapter(adapter);
        
        //Selector lista
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            	// position is the zero-based row index, not the id given to MainList; for example,
            	// the fourth row is position 3 whatever its id.
            	if(position == 0){
            		Intent i = new Intent(NoticesGeneral.this, Notices.class);
            		startActivity(i);
            	}
            	if(position == 1){
            		Intent i = new Intent(NoticesGeneral.this, NoticesTwitter.class);
            		startActivity(i);
            	}
            	if(position == 2){
            		Intent i = new Intent(NoticesGeneral.this, NoticesTwitterGaldaren.class);
            		startActivity(i);
            	}
            	if(position == 3){
            		Uri uriUrl = Uri.parse("https://www.youtube.com/watch?v=EXAMPLE_VIDEO_NEWS&list=EXAMPLE_LIST_NEWS");
        			Intent cargarWeb = new Intent(android.content.Intent.ACTION_VIEW, uriUrl);
        			startActivity(cargarWeb);
            	}
            }
        });
    }
	
	/**
	 * The order of rows here is what the click listener's positions rely on.
	 */
	private ArrayList<MainList> obtenerItems(){
        ArrayList<MainList> items = new ArrayList<MainList>();
        items.add(new MainList(1, getResources().getString(R.string.main_text_noti), getResources().getString(R.string.main_text_noti_espa), "drawable/ic_icon_notices"));
        items.add(new MainList(2, getResources().getString(R.string.main_text_noti_twitter), getResources().getString(R.string.main_text_noti_espa_twitter), "drawable/ic_icon_notices_twitter"));
        items.add(new MainList(3, getResources().getString(R.string.main_text_noti_twitter_neo), getResources().getString(R.string.main_text_noti_espa_twitter_neo), "drawable/ic_icon_notices_twitter"));
        items.add(new MainList(3, getResources().getString(R.string.ngen_youtube_news), getResources().getString(R.string.ngen_youtube_news_esp), "drawable/ic_youtube"));
        return items;
    }
}
