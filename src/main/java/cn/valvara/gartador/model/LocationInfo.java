/*
 * Describes a place by name, province, city, district, latitude and longitude, all set in the
 * constructor. District, latitude and longitude also have setters; name, province and city keep
 * their constructor values.
 */
package cn.valvara.gartador.model;

public final class LocationInfo {
	private String name;
	private String district;
	public final void setDistrict(String district) {
		this.district = district;
	}

	public final void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	private String city;
	private String province;
	private double latitude;
	private double longitude;

	/**
	 * Coordinates come first, latitude then longitude, with the longitude parameter named log.
	 */
	public LocationInfo(double lat, double log, String name, String province,
			String city, String district) {
		this.name = name;
		this.latitude = lat;
		this.longitude = log;
		this.province = province;
		this.city = city;
		this.district = district;
	}

	public final String getName() {
		return name;
	}

	public final String getProvince() {
		return province;
	}

	public final void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public final String getCity() {
		return city;
	}

	public final String getDistrict() {
		return district;
	}

	public final double getLatitude() {
		return latitude;
	}

	public final double getLongitude() {
		return longitude;
	}
}
