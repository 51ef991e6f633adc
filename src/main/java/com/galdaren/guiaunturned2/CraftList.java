package com.galdaren.guiaunturned2;

/**
 * Fila de las listas de datos; el id es el _id de la base de datos, o un contador en las noticias.
 */
public class CraftList {
	/**
	 * Set only by the constructor. The adapter returns it from getItemId, so on data screens it
	 * must be the row's _id.
	 */
	private long id;
	private String name;
	private String subtitle;
	private String image;

	public CraftList(long id, String name, String subtitle, String image) {
		this.id = id;
		this.name = name;
		this.subtitle = subtitle;
		this.image = image;
	}

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getImage() {
		return image;
	}
}
