package cn.valvara.gartador.model;

/**
 * iBeacon settings kept by AppConfig.setSettings: UUID, major, minor and the signal value (-1 when
 * not measured).
 */
public final class BeaconRecord {
	private String uuid;
	private int major;
	private int minor;
	private int rssi;

	public BeaconRecord(String uuid, int major, int minor, int rssi) {
		this.uuid = uuid;
		this.major = major;
		this.minor = minor;
		this.rssi = rssi;
	}

	public String getUuid() {
		return uuid;
	}

	public int getMajor() {
		return major;
	}

	public int getMinor() {
		return minor;
	}
}
