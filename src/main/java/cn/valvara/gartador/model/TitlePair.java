/*
 * Holds a key and value fixed at construction, plus a title and subtitle that stay null until set.
 */
package cn.valvara.gartador.model;

public final class TitlePair {
	private String title;
	private String subtitle;
	private String key;
	private String value;

	/**
	 * The parameter named title is stored as key; the title field is left unset.
	 */
	public TitlePair(String title, String value) {
		this.key = title;
		this.value = value;
	}

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getSubtitle() {
		return subtitle;
	}

	public final void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public final String getKey() {
		return key;
	}

	public final String getValue() {
		return value;
	}
}
