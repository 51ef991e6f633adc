/*
 * Search screen: text typed in mac_tv is matched as a case-insensitive substring against rows of
 * one of two tables, chosen by the radio buttons, and the matches are listed. Tapping a match
 * opens a details dialog built from the same table. Nothing is searched until tv is tapped, which
 * stores the text in itemSelected and rebuilds the list through reloadList and obtenerItems. The
 * click handler and obtenerItems each read the radio buttons when they run, and every query is
 * wrapped in abrir and cerrar. The screen extends AdmobHelperGaldaren and calls adMobGaldaren at
 * the end of onCreate.
 */
package com.galdaren.guiaunturned2;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.MultiAutoCompleteTextView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;

@SuppressLint("DefaultLocale") public class ItemsSearch extends AdmobHelperGaldaren {
	
	private ListView lv;
	private TextView tv;
	private dialogHelper dH;
	private AdaptadorDB db; //Database
	private AdaptadorDBItems dbi; //Database
	private AdaptadorDBHelper dbh; //Database
	/**
	 * Set by the tv click listener just before reloadList runs.
	 */
	private String itemSelected;
	private MultiAutoCompleteTextView mac_tv;
	/**
	 * rb1 selects the dbi table and rb2 the db table; if neither or both are checked, obtenerItems
	 * returns an empty list and taps do nothing.
	 */
	private RadioButton rb1,rb2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_item_search);
        
        mac_tv = (MultiAutoCompleteTextView)findViewById(R.id.mAc_tv);
        tv = (TextView)findViewById(R.id.tv_search);
		
		dbi = new AdaptadorDBItems(this);
        db = new AdaptadorDB(this);
        dbh = new AdaptadorDBHelper(this);
        dH = new dialogHelper(this);        
        
        rb1 = (RadioButton)findViewById(R.id.actsearch_radio0);
        rb2 = (RadioButton)findViewById(R.id.actsearch_radio1);

        lv = (ListView)findViewById(R.id.lv_item);
        
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Same lookup as in ItemsItem: fetch the row for the tapped id and show its dialog
				// only when column 0 equals that id.
				if(rb1.isChecked() && !rb2.isChecked()){
					dbi.abrir();
					Cursor c = dbi.obtenerDato(lv.getAdapter().getItemId(position));
					Long pos = lv.getAdapter().getItemId(position);

					if (pos == Long.parseLong(c.getString(0))) {
						dH.dialogInfoItems(ItemsSearch.this, c.getString(3), c.getString(4), c.getString(5), c.getString(11), c.getString(14), c.getString(13)).show();
						Log.e("A VER",
								"C0: "+c.getString(0)+", C1: "+c.getString(1)+", C2: "+c.getString(2)+", C3: "+c.getString(3)+", C4: "+c.getString(4)+
								", C5: "+c.getString(5)+", C6: "+c.getString(6)+", C7: "+c.getString(7)+", C8: "+c.getString(8)+", C9: "+c.getString(9)+
								", C10: "+c.getString(10)+", C11: "+c.getString(11)+", C12: "+c.getString(12)+", C13: "+c.getString(13)+", C14: "+c.getString(14));
						Log.d("Es igual","pos: "+pos+"dbId: "+c.getString(0));
					}else{
						Log.e("no es igual","pos: "+pos+"dbId: "+c.getString(0));
					}
					c.close();
					dbi.cerrar();
				}else if(!rb1.isChecked() && rb2.isChecked()){
					db.abrir();
            		Cursor c = db.obtenerDato(lv.getAdapter().getItemId(position));
            		Long pos = lv.getAdapter().getItemId(position);
        
            		if(pos == Long.parseLong(c.getString(0))){
            			dH.dialogInfoCraft(ItemsSearch.this, c.getString(2), c.getString(3), c.getString(4), c.getString(5), c.getString(6), c.getString(7), c.getString(8), c.getString(9), c.getString(10), c.getString(12), c.getString(11), c.getString(13)).show();
                    	Log.e("A VER",c.getString(2)+", "+c.getString(3));
                    	Log.d("Es igual","pos: "+pos+"dbId: "+c.getString(0));
                    }else{
                    	Log.e("no es igual","pos: "+pos+"dbId: "+c.getString(0));
                    }
            		c.close();
            		db.cerrar();
				}
			}
		});
        
        tv.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi") @Override
			public void onClick(View v) {
				// Empty text is ignored; a single space still searches and matches rows whose
				// fields contain a space.
				if(!mac_tv.getText().toString().equalsIgnoreCase("")){
					itemSelected = mac_tv.getText().toString();
					reloadList();
				}
			}
		});
        
        // Shows one background color while pressed and another on release or cancel; returning
        // false lets the event reach the click listener, which otherwise would not fire.
        tv.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
		        case MotionEvent.ACTION_DOWN:
		        	tv.setBackgroundColor(Color.parseColor("#8050a2ff"));
					break;
		        case MotionEvent.ACTION_UP:
		        	tv.setBackgroundColor(Color.parseColor("#00ffffff"));
		        	break;
		        case MotionEvent.ACTION_CANCEL:
		        	tv.setBackgroundColor(Color.parseColor("#00ffffff"));
		        	break;
		        default:
		        	break;
		        }
				return false;
			}
		});
        
        adMobGaldaren();
	};
	
	/**
	 * toLowerCase and toUpperCase here use the default locale, which is why the lint warning is
	 * suppressed.
	 */
	@SuppressLint("DefaultLocale") private ArrayList<CraftList> obtenerItems(){
		ArrayList<String> provList = new ArrayList<String>();
		ArrayList<CraftList> items = new ArrayList<CraftList>();
		if(rb1.isChecked() && !rb2.isChecked()){
			dbi.abrir(); 
	        
	        Cursor c = dbi.obtenerTodosLosDatos();
	        
	        if (c.moveToFirst()){
	          do {
	        	// Both sides are lowercased, so "AX" matches a column value of "Axe"; columns 2, 3
	        	// and 4 are searched.
	        	if((c.getString(2).toLowerCase().contains(itemSelected.toLowerCase())) || 
	        			(c.getString(3).toLowerCase().contains(itemSelected.toLowerCase())) ||
	            		(c.getString(4).toLowerCase().contains(itemSelected.toLowerCase()))){
	        		Log.i("SEARCH",c.getString(0)+", "+c.getString(1)+", "+c.getString(3)+", "+c.getString(4));
		        	// Entries are deduplicated on uppercased column 3, so "axe" and "AXE" yield
		        	// one entry, and the first row found wins.
		        	if(!provList.contains(c.getString(3).toUpperCase())){
			        	provList.add(c.getString(3).toUpperCase());
			        	Long id  = c.getLong(0);
						String drawable = "drawable/"+c.getString(14);
						Log.i("drawable",c.getString(13));
						
						// id comes from column 0 and the drawable path from column 14, as in
						// ItemsItem.
						items.add(new CraftList(id, c.getString(3), c.getString(4), drawable));
		        	}
	        	}
	          } while(c.moveToNext());
	        }
	        c.close();
	        dbi.cerrar();
		}else if(!rb1.isChecked() && rb2.isChecked()){
			db.abrir(); 
	        
	        Cursor c = db.obtenerTodosLosDatos();
	        
	        if (c.moveToFirst()){
	          do {
	        	// The db table is searched on columns 2 and 3 only, deduplicated on column 2, and
	        	// takes its drawable from column 13.
	        	if((c.getString(2).toLowerCase().contains(itemSelected.toLowerCase())) || 
	        			(c.getString(3).toLowerCase().contains(itemSelected.toLowerCase()))){
	        		Log.i("SEARCH",c.getString(0)+", "+c.getString(1)+", "+c.getString(3)+", "+c.getString(4));
		        	if(!provList.contains(c.getString(2).toUpperCase())){
			        	provList.add(c.getString(2).toUpperCase());
			        	Long id  = c.getLong(0);
						String drawable = "drawable/"+c.getString(13);
						Log.i("drawable",c.getString(13));
						
						items.add(new CraftList(id, c.getString(2), c.getString(3), drawable));
		        	}
	        	}
	          } while(c.moveToNext());
	        }
	        c.close();
	        db.cerrar();
		}
		
		return items;
	}
	
	/**
	 * Replaces the list adapter with one built from a fresh search.
	 */
	public void reloadList(){		
		if(!obtenerItems().isEmpty()){
			ArrayList<CraftList> itemsLista = obtenerItems();
	        CraftListAdapter adapter = new CraftListAdapter(ItemsSearch.this,itemsLista);
			lv.setAdapter(adapter);
		}else{
			ArrayList<CraftList> itemsLista = obtenerItems();
	        CraftListAdapter adapter = new CraftListAdapter(ItemsSearch.this,itemsLista);
			lv.setAdapter(adapter);
		}
	}
	
	@Override
	public void onResume(){
		super.onResume();
		// Only dbi is replaced; the list keeps the results of the last search until tv is tapped
		// again.
		dbi = new AdaptadorDBItems(this);
		Log.v("CRAFT", "RESUME CRAFT");
	}
}
