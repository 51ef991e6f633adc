package com.galdaren.guiaunturned2;

import android.app.Activity;

import java.util.ArrayList;

/**
 * Adaptador de las listas de menu; las pantallas eligen el destino por la posicion de la fila.
 */
public class MainListAdapter extends CraftListAdapter {

	/**
	 * Only narrows the item type to MainList. Rows are drawn as in CraftListAdapter.
	 */
	public MainListAdapter(Activity activity, ArrayList<MainList> items) {
		super(activity, items);
	}
}
