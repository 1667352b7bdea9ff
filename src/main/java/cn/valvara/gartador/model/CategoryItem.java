/*
 * Pairs a text string with the UploadTask it is linked to, both fixed at construction.
 */
package cn.valvara.gartador.model;

public final class CategoryItem {
	private UploadTask source;
	private String text;

	public CategoryItem(UploadTask source, String text) {
		this.source = source;
		this.text = text;
	}

	public final String getText() {
		return text;
	}

	public final UploadTask getSource() {
		return source;
	}
}
