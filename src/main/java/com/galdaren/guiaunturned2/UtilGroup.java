package com.galdaren.guiaunturned2;

import java.util.ArrayList;

/**
 * Grupo de una lista expandible de utilidades: nombre, imagen y sus hijos.
 */
public class UtilGroup {
	private String name;
	private int image;
	private ArrayList<UtilChild> items;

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

	public ArrayList<UtilChild> getItems() {
		return items;
	}

	public void setItems(ArrayList<UtilChild> items) {
		this.items = items;
	}
}
