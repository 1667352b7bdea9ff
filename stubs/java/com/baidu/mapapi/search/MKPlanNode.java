// Stand-in for the Baidu search SDK's com.baidu.mapapi.search.MKPlanNode (a route's start or end).
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKPlanNode {
	public GeoPoint pt;
}
