/*
 * Pairs a name with an ArrayList of items; the list reference is stored as passed, so later
 * changes to it show here.
 */
package cn.valvara.gartador.model;

import java.util.ArrayList;

public final class NamedList {
	private ArrayList items;
	private String name;

	public NamedList(String name, ArrayList items) {
		this.name = name;
		this.items = items;
	}

	public final String getName() {
		return name;
	}

	public final ArrayList getItems() {
		return items;
	}
}
