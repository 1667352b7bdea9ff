/*
 * Pairs an int code with a label string, both fixed at construction and read through getters.
 */
package cn.valvara.gartador.model;

public final class IndexedLabel {
	private int code;
	private String label;

	public IndexedLabel(int code, String label) {
		this.code = code;
		this.label = label;
	}

	public final int getCode() {
		return code;
	}

	public final String getLabel() {
		return label;
	}
}
