// Stand-in for the Baidu search SDK's com.baidu.mapapi.search.MKBusLineResult. This stand-in never
// sends it (the app only reads it in an onGetBusDetailResult callback).
package com.baidu.mapapi.search;

public class MKBusLineResult {
	private String busName;
	private String startTime;
	private String endTime;

	public String getBusName() {
		return busName;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getEndTime() {
		return endTime;
	}
}
