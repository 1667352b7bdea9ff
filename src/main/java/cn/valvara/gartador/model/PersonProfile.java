package cn.valvara.gartador.model;

/**
 * Business-circle member profile from the "个人详细" reply: phone, name, group, industry,
 * position, company, web address, introduction, e-mail and address.
 */
public final class PersonProfile {
	private String phone;
	private String name;
	private String group;
	private String industry;
	private String position;
	private String company;
	private String website;
	private String intro;
	private String email;
	private String address;

	public PersonProfile(String phone, String name, String group, String industry, String position,
			String company, String website, String intro, String email, String address) {
		this.phone = phone;
		this.name = name;
		this.group = group;
		this.industry = industry;
		this.position = position;
		this.company = company;
		this.website = website;
		this.intro = intro;
		this.email = email;
		this.address = address;
	}

	public final String getPhone() {
		return phone;
	}

	public final String getName() {
		return name;
	}

	public final String getGroup() {
		return group;
	}

	public final String getIndustry() {
		return industry;
	}

	public final String getPosition() {
		return position;
	}

	public final String getCompany() {
		return company;
	}

	public final String getWebsite() {
		return website;
	}

	public final String getIntro() {
		return intro;
	}
}
