package com.galdaren.guiaunturned2;

/**
 * Fila de las listas de menu: titulo, subtitulo y la ruta del recurso de la imagen, como
 * "drawable/ic_items".
 */
public class MainList extends CraftList {

	/**
	 * The int id widens to long. Menu screens choose by position, not by this id.
	 */
	public MainList(int id, String title, String subtitle, String image) {
		super(id, title, subtitle, image);
	}
}
