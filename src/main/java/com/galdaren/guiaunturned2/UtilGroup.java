package com.galdaren.guiaunturned2;

import java.util.ArrayList;

/**
 * Grupo de una lista expandible de utilidades: una fila con nombre e imagen, y sus hijos.
 */
public class UtilGroup extends UtilChild {
	/**
	 * Null until setItems. The adapter reads its size with no check.
	 */
	private ArrayList<UtilChild> items;

	public ArrayList<UtilChild> getItems() {
		return items;
	}

	public void setItems(ArrayList<UtilChild> items) {
		this.items = items;
	}
}
