/*
 * Lists vehicle categories read from the vehicle table, one entry per distinct value of column 2,
 * and opens VehicleItem for the tapped entry. obtenerItems fills both the adapter rows and
 * provList, a parallel list of those column-2 values. The click listener uses the tapped position
 * to pick from provList and passes that value as the "craftselected" extra. The list is filled in
 * onResume, which runs after onCreate and again on returning from VehicleItem.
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

public class Vehicle extends ActionBarActivity {

	private AdaptadorDBHelper dbh;
	
	private helperItemTraductor hIt;

	protected CraftListAdapter adapter;

	/**
	 * Parallel to the adapter rows: index i holds the column-2 value shown at list position i. It
	 * is rebuilt on every obtenerItems call.
	 */
	private ArrayList<String> provList;

	private AdaptadorDBVehicles db;

	private TextView tv;
	private ListView lv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_craft);
		setTitle("VEHICLES");

		tv = (TextView) findViewById(R.id.tv_craft_tittle);
		tv.setText(getResources().getString(R.string.vehicle_item_tittle));

		db = new AdaptadorDBVehicles(this);

		dbh = new AdaptadorDBHelper(this);
		
		hIt = new helperItemTraductor();

		lv = (ListView) findViewById(R.id.lv_craft);

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {

				Log.i("ELEGIDO", "pos: " + position + "\nPOS ADAP: "
						+ lv.getAdapter().getItemId(position) + "\n OTRO: "
						+ "\nMod Mia: " + provList.get(position));

				

				Intent i1 = new Intent(Vehicle.this, VehicleItem.class);
				i1.putExtra("craftselected", provList.get(position));
				startActivity(i1);

			}
		});

	}

	/**
	 * Opens the vehicle database, walks every row and keeps only the first row for each column-2
	 * value. For rows whose column 2 reads A, A, B it yields two items, carrying the ids of the
	 * first and third rows. Each item gets the shared vehicle label and an image name from
	 * imagenObjeto on column 9, prefixed with "drawable/".
	 */
	private ArrayList<CraftList> obtenerItems() {

		provList = new ArrayList<String>();

		ArrayList<CraftList> items = new ArrayList<CraftList>();

		db.abrir();
		Log.v("SCRAT", "obtenerItems");
		Cursor c = db.obtenerTodosLosDatos();
		String name;

		if (c.moveToFirst()) {
			do {

				name = c.getString(1);
				Log.v("CRAFT", name);

				if (!provList.contains(c.getString(2))) {

					provList.add(c.getString(2));
					Long id = c.getLong(0);
					items.add(new CraftList(id, c.getString(2),
							getResources().getString(R.string.main_text_vehicle),
							"drawable/" + hIt.imagenObjeto(c.getString(9))));

				}

			} while (c.moveToNext());
		}

		// Cursor and database are closed before returning, so each refresh opens them again.
		c.close();
		db.cerrar();
		return items;

	}

	public void reloadList() {
		if (!obtenerItems().isEmpty()) {
			ArrayList<CraftList> itemsLista = obtenerItems();
			CraftListAdapter adapter = new CraftListAdapter(this, itemsLista);
			lv.setAdapter(adapter);
		} else {

			ArrayList<CraftList> itemsLista = obtenerItems();
			CraftListAdapter adapter = new CraftListAdapter(this, itemsLista);
			lv.setAdapter(adapter);

		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// A new database adapter is made on each resume, before obtenerItems opens it, so the list
		// reflects the current table contents.
		db = new AdaptadorDBVehicles(this);

		ArrayList<CraftList> itemsLista = obtenerItems();
		adapter = new CraftListAdapter(this, itemsLista);
		lv.setAdapter(adapter);
		Log.v("CRAFT", "RESUME CRAFT");

	}

}
