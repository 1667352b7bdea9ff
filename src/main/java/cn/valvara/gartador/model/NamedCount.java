/*
 * Pairs a name with an int count, both fixed at construction and read through getters.
 */
package cn.valvara.gartador.model;

public final class NamedCount {
	private String name;
	private int count;

	public NamedCount(String name, int count) {
		this.name = name;
		this.count = count;
	}

	public final String getName() {
		return name;
	}

	public final int getCount() {
		return count;
	}
}
