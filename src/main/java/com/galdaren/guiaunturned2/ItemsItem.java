/*
 * Lists the database rows whose column 2 matches, ignoring case, the "itemselect" extra of the
 * launching Intent, and opens a details dialog when a row is tapped. onResume rebuilds the list
 * each time the activity returns to the foreground through obtenerItems, which opens dbi, scans
 * every row and closes it again. The click handler opens dbi again, looks up the row for the
 * tapped item id and closes the cursor and the database afterward, so each query is wrapped in
 * abrir and cerrar.
 */
package com.galdaren.guiaunturned2;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class ItemsItem extends ActionBarActivity {
	
	private ListView lv;
	private TextView tv;
	private dialogHelper dH;
	private AdaptadorDBItems dbi; //Database
	private AdaptadorDBHelper dbh; //Database
	/**
	 * Refreshed from the Intent each time cargarTipoItem runs.
	 */
	private String craftSelected;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list_item);
		// The title uses the same extra that filters the list.
		setTitle(cargarTipoItem());
		
		tv = (TextView) findViewById(R.id.tv_item_tittle);
		tv.setText(getResources().getString(R.string.item_item_tittle));
		
		dbi = new AdaptadorDBItems(this);
		dbh = new AdaptadorDBHelper(this);
		
		dH = new dialogHelper(this);
		
		lv = (ListView)findViewById(R.id.lv_item);
		
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				dbi.abrir();
				Cursor c = dbi.obtenerDato(lv.getAdapter().getItemId(position));
				
				Long pos = lv.getAdapter().getItemId(position);

				// pos is unboxed here, so this is a numeric comparison with column 0 of the
				// fetched row. The dialog appears only when the two match; otherwise the mismatch
				// is logged.
				if (pos == Long.parseLong(c.getString(0))) {
					dH.dialogInfoItems(ItemsItem.this, c.getString(3), c.getString(4), c.getString(5), c.getString(11), c.getString(14), c.getString(13)).show();
					Log.e("A VER", 
							"C0: "+c.getString(0)+", C1: "+c.getString(1)+", C2: "+c.getString(2)+", C3: "+c.getString(3)+", C4: "+c.getString(4)+
							", C5: "+c.getString(5)+", C6: "+c.getString(6)+", C7: "+c.getString(7)+", C8: "+c.getString(8)+", C9: "+c.getString(9)+
							", C10: "+c.getString(10)+", C11: "+c.getString(11)+", C12: "+c.getString(12)+", C13: "+c.getString(13)+", C14: "+c.getString(14));
					Log.d("Es igual","pos: "+pos+"dbId: "+c.getString(0));
				}else{
					Log.e("no es igual","pos: "+pos+"dbId: "+c.getString(0));
				}
				// The cursor is closed before the database it came from.
				c.close();
				dbi.cerrar();
			}
		});
		
	};
	
	/**
	 * Builds one CraftList per matching row from column 0 as id, columns 3 and 4, and a resource
	 * path from column 14; for example, a column 14 value of "axe" gives "drawable/axe".
	 */
	private ArrayList<CraftList> obtenerItems(){
		ArrayList<String> provList = new ArrayList<String>();
		ArrayList<CraftList> items = new ArrayList<CraftList>();
		dbi.abrir(); 
		Log.v("CRAFT","obtenerItems");
		Cursor c = dbi.obtenerTodosLosDatos();
		
        if (c.moveToFirst()) {
            do {
            	Log.v("CRAFT",c.getString(1));
            	// cargarTipoItem reads the Intent again for every row; because the comparison
            	// ignores case, "Food" matches "FOOD".
            	if(c.getString(2).equalsIgnoreCase(cargarTipoItem())){
	            	provList.add(c.getString(1));
	            	Long id  = c.getLong(0);
	    			String drawable = "drawable/"+c.getString(14);
	    			Log.i("drawable",c.getString(13));
	    			
	    			items.add(new CraftList(id, c.getString(3), c.getString(4), drawable));
	    			Log.v("CRAFITEM",c.getString(2)+" - "+c.getString(3));
            	}
            } while(c.moveToNext());
        }
        c.close();
        dbi.cerrar();
		return items;
	}
	
	/**
	 * Replaces the list adapter with one built from a fresh scan of the database.
	 */
	public void reloadList(){		
		if(!obtenerItems().isEmpty()){
			ArrayList<CraftList> itemsLista = obtenerItems();
	        CraftListAdapter adapter = new CraftListAdapter(ItemsItem.this,itemsLista);
			lv.setAdapter(adapter);
		}else{
			ArrayList<CraftList> itemsLista = obtenerItems();
	        CraftListAdapter adapter = new CraftListAdapter(ItemsItem.this,itemsLista);
			lv.setAdapter(adapter);
		}
	}
	
	/**
	 * Stores the extra in craftSelected as well as returning it.
	 */
	public String cargarTipoItem(){
		craftSelected = getIntent().getStringExtra("itemselect");
		return craftSelected;		
	}
	
	@Override
	public void onResume(){
		super.onResume();
		// A new dbi replaces the one from onCreate before the scan; the click handler reads the
		// field, so it uses this newer instance.
		dbi = new AdaptadorDBItems(this);
		ArrayList<CraftList> itemsLista = obtenerItems();
    	CraftListAdapter adapter = new CraftListAdapter(ItemsItem.this,itemsLista);
		lv.setAdapter(adapter);
		Log.v("CRAFT", "RESUME CRAFT");
	}
}
