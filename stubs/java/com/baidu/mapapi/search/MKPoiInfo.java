// Stand-in for the Baidu search SDK's com.baidu.mapapi.search.MKPoiInfo (a named point).
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKPoiInfo {
	public String name;
	public GeoPoint pt;
}
