/*
 * Lists the database rows whose type column matches the category passed in the launching intent,
 * and shows a detail dialog for a tapped row. cargarTipoItem reads that category and sets the
 * title and header text for the two known ones. obtenerItems filters the whole table by it, and
 * onResume recreates the database adapter and binds the result, so the list fills on first show
 * and on every return to the screen.
 */
package com.galdaren.guiaunturned2;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class OthersItem extends ActionBarActivity
{
	private ListView lv;
	private String itemSelected;
	private String itemMessage;
	private String itemTittle;
	private AdaptadorDBOthers dbo;
	private TextView tv;

	private dialogHelper dH;

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list_item);

		// Must run before setTitle and setText, which use the fields it sets; an unknown category
		// leaves them null.
		cargarTipoItem();

		tv = (TextView) findViewById(R.id.tv_item_tittle);

		setTitle(itemTittle);
		tv.setText(itemMessage);

		dbo = new AdaptadorDBOthers(this);

		dH = new dialogHelper(this);

		lv = (ListView) findViewById(R.id.lv_item);

		lv.setOnItemClickListener(new OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				dbo.abrir();
				// The adapter's item id is the column 0 id set in obtenerItems, and the dialog
				// shows only when the fetched row's id equals it.
				Cursor c = dbo.obtenerDato(lv.getAdapter().getItemId(position));
				Long pos = lv.getAdapter().getItemId(position);

				if (pos == Long.parseLong(c.getString(0)))
				{
					dH.dialogInfoOthers(OthersItem.this, c.getString(2), c.getString(3), c.getString(4), c.getString(5), c.getString(6)).show();

					Log.d("Es igual", "pos: " + pos + "dbId: " + c.getString(0));
				}
				else
				{
					Log.e("no es igual", "pos: " + pos + "dbId: " + c.getString(0));
				}

				// The cursor and database are closed after every tap, whether or not the ids
				// matched.
				c.close();
				dbo.cerrar();
			}

		});

	}

	private ArrayList<CraftList> obtenerItems()
	{
		ArrayList<String> provList = new ArrayList<String>();
		ArrayList<CraftList> items = new ArrayList<CraftList>();

		dbo.abrir();

		Log.v("SCRAT", "obtenerItems");

		Cursor c = dbo.obtenerTodosLosDatos();

		// moveToFirst is false on an empty table, so the loop is skipped and an empty list is
		// returned.
		if (c.moveToFirst())
		{
			do
			{
				// Procesar los datos

				if (c.getString(1).equalsIgnoreCase(cargarTipoItem()))
				{
					Log.v("OTHER", c.getString(3));
					provList.add(c.getString(3));
					// Column 0 becomes the list id that onItemClick looks up again; column 6 is
					// read as a drawable name under "drawable/".
					Long id = c.getLong(0);
					String drawable = "drawable/" + c.getString(6);

					Log.i("drawable", c.getString(3));
					items.add(new CraftList(id, c.getString(3), c.getString(2), drawable));
					Log.v("CRAFITEM", c.getString(2) + " - " + c.getString(3));
				}
			}
			while (c.moveToNext());
		}

		c.close();
		dbo.cerrar();

		return items;
	}

	public void reloadList()
	{

		// Both branches bind a new query result the same way, so an empty result just shows an
		// empty list.
		if (!obtenerItems().isEmpty())
		{
			ArrayList<CraftList> itemsLista = obtenerItems();
			CraftListAdapter adapter = new CraftListAdapter(this, itemsLista);
			lv.setAdapter(adapter);
		}
		else
		{
			ArrayList<CraftList> itemsLista = obtenerItems();
			CraftListAdapter adapter = new CraftListAdapter(this, itemsLista);
			lv.setAdapter(adapter);
		}
	}

	/**
	 * Reads the "itemselect" extra, which the launching intent must carry, and returns it. The
	 * match is case-insensitive, so "npc" gets the same strings as "NPC".
	 */
	public String cargarTipoItem()
	{
		itemSelected = getIntent().getStringExtra("itemselect");

		if (itemSelected.equalsIgnoreCase("ACHISTEAM"))
		{
			itemMessage = getResources().getString(R.string.main_text_achie_esp);
			itemTittle = getResources().getString(R.string.main_text_achie);
		}
		else if (itemSelected.equalsIgnoreCase("NPC"))
		{
			itemMessage = getResources().getString(R.string.main_text_npc_esp);
			itemTittle = getResources().getString(R.string.main_text_npc);
		}

		return itemSelected;
	}

	public void onResume()
	{
		super.onResume();

		// A new database adapter on each resume; obtenerItems opens and closes it around its
		// query.
		dbo = new AdaptadorDBOthers(this);

		ArrayList<CraftList> itemsLista = obtenerItems();
		CraftListAdapter adapter = new CraftListAdapter(this, itemsLista);
		lv.setAdapter(adapter);
		Log.v("CRAFT", "RESUME CRAFT");
	}
}
