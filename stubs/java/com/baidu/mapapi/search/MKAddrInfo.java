// Stand-in for the Baidu search SDK's com.baidu.mapapi.search.MKAddrInfo (a geocode result).
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

public class MKAddrInfo {
	public GeoPoint geoPt;
	public String strAddr;
	public String strBusiness;
	public ArrayList<MKPoiInfo> poiList;
}
