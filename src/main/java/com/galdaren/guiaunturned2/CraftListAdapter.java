package com.galdaren.guiaunturned2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Adaptador de las listas; cada fila muestra la imagen, el nombre y el subtitulo. getItemId da el
 * id de cada CraftList, que las pantallas de datos usan como _id de la base de datos.
 */
public class CraftListAdapter extends BaseAdapter {
	protected Activity activity;
	/**
	 * Holds the caller's list itself. Changes to it show only after notifyDataSetChanged.
	 */
	protected ArrayList<? extends CraftList> items;

	public CraftListAdapter(Activity activity, ArrayList<? extends CraftList> items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Returns the row's own id, not its position, so the click listener on a data screen
		// receives the database _id.
		return items.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		// Reuses a recycled row when the ListView passes one. Only a null convertView inflates
		// list_row.
		if (vi == null) {
			// attachToRoot is false because the ListView adds the row itself. An AdapterView
			// throws on addView.
			vi = activity.getLayoutInflater().inflate(R.layout.list_row, parent, false);
		}
		CraftList item = items.get(position);
		// Un nombre que no existe da 0 y deja la imagen vacia.
		int resID = activity.getResources().getIdentifier(item.getImage(), null, activity.getPackageName());
		((ImageView) vi.findViewById(R.id.row_image)).setImageResource(resID);
		((TextView) vi.findViewById(R.id.row_name)).setText(item.getName());
		((TextView) vi.findViewById(R.id.row_subtitle)).setText(item.getSubtitle());
		return vi;
	}
}
