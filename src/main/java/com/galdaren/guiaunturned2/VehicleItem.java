/*
 * Shows the vehicles of one category, the one named by the "craftselected" extra that Vehicle
 * sends, and opens an info dialog for a tapped vehicle. obtenerItems keeps the rows whose column 2
 * equals the extra, ignoring case. It builds each list row from the name in column 1 and the image
 * name in column 9. A tap reopens the database, fetches the row for the tapped item's id and
 * passes its columns 1 to 9 to dialogHelper. The list is loaded in onResume.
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

public class VehicleItem extends ActionBarActivity {

	private AdaptadorDBHelper dbh;

	private dialogHelper dH;

	private String craftSelected;

	private AdaptadorDBVehicles db;

	private TextView tv;
	private ListView lv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_craft);
		// The title is the category itself, read from the intent extra.
		setTitle(cargarTipoItem());

		tv = (TextView) findViewById(R.id.tv_craft_tittle);
		tv.setText(getResources().getString(R.string.vehicle_item_tittle));

		db = new AdaptadorDBVehicles(this);

		dbh = new AdaptadorDBHelper(this);

		dH = new dialogHelper(this);

		lv = (ListView) findViewById(R.id.lv_craft);

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				

				// The database is opened for each tap and closed again after the cursor, so
				// nothing stays open between taps.
				db.abrir();
				Cursor c = db.obtenerDato(lv.getAdapter().getItemId(position));

				Long pos = lv.getAdapter().getItemId(position);

				// The dialog is shown only when the row's column 0, parsed as a long, equals the
				// adapter's item id; otherwise only a log line is written.
				if (pos == Long.parseLong(c.getString(0))) {

					dH.dialogInfoVehicle(VehicleItem.this,
							c.getString(1),
							c.getString(2),
							c.getString(3),
							c.getString(4),
							c.getString(5),
							c.getString(6),
							c.getString(7),
							c.getString(8),
							c.getString(9))
							.show();
					Log.e("A VER", c.getString(2) + ", " + c.getString(3));
					Log.d("Es igual", "pos: " + pos + "dbId: "
							+ c.getString(0));
				} else {
					Log.e("no es igual", "pos: " + pos + "dbId: "
							+ c.getString(0));
				}

				c.close();
				db.cerrar();

			}
		});

	}

	private ArrayList<CraftList> obtenerItems() {

		ArrayList<String> provList = new ArrayList<String>();

		ArrayList<CraftList> items = new ArrayList<CraftList>();

		db.abrir();
		Log.v("SCRAT", "obtenerItems");
		Cursor c = db.obtenerTodosLosDatos();
		String name;

		if (c.moveToFirst()) {
			do {
				name = c.getString(1);
				Log.v("CRAFT", name);

				// cargarTipoItem returns null when the extra is missing, and equalsIgnoreCase
				// then yields false, so no rows match and the list is empty.
				if (c.getString(2).equalsIgnoreCase(cargarTipoItem())) {

					provList.add(c.getString(1));

					Long id = c.getLong(0);
					// Unlike Vehicle, column 9 is used directly as the drawable name, without
					// going through imagenObjeto.
					String drawable = "drawable/" + c.getString(9);
					Log.i("drawable", c.getString(9));

					items.add(new CraftList(id, c.getString(1), c.getString(2),
							drawable));

					Log.v("CRAFITEM", c.getString(1) + " - " + c.getString(2)
							+ " - " + c.getString(3) + " - " + c.getString(4)
							+ " - " + c.getString(5) + " - " + c.getString(6)
							+ " - " + c.getString(7) + " - " + c.getString(8));

				}

			} while (c.moveToNext());
		}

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

	/**
	 * Reads the extra again on every call, so obtenerItems calls it once per row; the last value
	 * read is kept in craftSelected.
	 */
	public String cargarTipoItem() {

		// Extra enviado desde la actividad Vehicle
		craftSelected = this.getIntent().getStringExtra("craftselected");

		return craftSelected;
	}

	@Override
	public void onResume() {
		super.onResume();
		// A fresh database adapter is made on each resume, then the list is rebuilt so it matches
		// the current table contents.
		db = new AdaptadorDBVehicles(this);

		ArrayList<CraftList> itemsLista = obtenerItems();
		CraftListAdapter adapter = new CraftListAdapter(this, itemsLista);
		lv.setAdapter(adapter);
		Log.v("CRAFT", "RESUME CRAFT");
	}

}
