package cn.valvara.gartador.model;

/**
 * Business card read from a scanned or typed card: name, job title, phone, e-mail, address, web
 * address, company and note. CLActivity fills it through the setters.
 */
public final class CardInfo {
	private String name;
	private String title;
	private String phone;
	private String email;
	private String address;
	private String url;
	private String org;
	private String note;

	public CardInfo(String name, String title, String phone, String email, String address, String url,
			String org, String note) {
		this.name = name;
		this.title = title;
		this.phone = phone;
		this.email = email;
		this.address = address;
		this.url = url;
		this.org = org;
		this.note = note;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getPhone() {
		return phone;
	}

	public final void setPhone(String phone) {
		this.phone = phone;
	}

	public final String getEmail() {
		return email;
	}

	public final void setEmail(String email) {
		this.email = email;
	}

	public final String getAddress() {
		return address;
	}

	public final void setAddress(String address) {
		this.address = address;
	}

	public final String getUrl() {
		return url;
	}

	public final void setUrl(String url) {
		this.url = url;
	}

	public final String getOrg() {
		return org;
	}

	public final void setOrg(String org) {
		this.org = org;
	}

	public final String getNote() {
		return note;
	}

	public final void setNote(String note) {
		this.note = note;
	}
}
