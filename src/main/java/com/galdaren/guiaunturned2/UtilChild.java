package com.galdaren.guiaunturned2;

/**
 * Fila de una lista expandible de utilidades: nombre e imagen.
 */
public class UtilChild {
	private String name;
	/**
	 * A drawable resource id passed straight to setImageResource. It stays 0 until setImage is
	 * called.
	 */
	private int image;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getImage() {
		return image;
	}

	public void setImage(int image) {
		this.image = image;
	}
}
