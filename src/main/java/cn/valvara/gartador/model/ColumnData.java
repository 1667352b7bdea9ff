/*
 * Holds a name and two string arrays, keys and values, each exposed only through a getter.
 */
package cn.valvara.gartador.model;

public final class ColumnData {
	public final String getName() {
		return name;
	}

	private String name;
	private String[] keys;
	private String[] values;

	public ColumnData() {
	}

	public final String[] getKeys() {
		return keys;
	}

	public final String[] getValues() {
		return values;
	}
}
