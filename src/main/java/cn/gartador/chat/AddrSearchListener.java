/*
 * Receives address-lookup callbacks from the Baidu map search SDK on behalf of an LTActivity and
 * turns a found address into a point-of-interest entry. A result stores its coordinate as the
 * owner's thirdPoint and appends an MKPoiInfo built from that coordinate and the address text to
 * the owner's shared poiList. Every other search callback has an empty body, so route, bus,
 * suggestion and POI results change nothing.
 */
package cn.gartador.chat;

import android.util.Log;
import android.widget.Toast;

import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKShareUrlResult;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;

import java.util.ArrayList;

final class AddrSearchListener implements MKSearchListener {

	final LTActivity owner;
	AddrSearchListener(LTActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onGetAddrResult(MKAddrInfo res, int error) {
		// A null result shows a short toast instead; the error code is not read in either branch.
		if (res != null) {
			this.owner.thirdPoint = res.geoPt;
			Log.d("add", "lat:" + res.geoPt.getLatitudeE6() + "     long:"
					+ res.geoPt.getLongitudeE6());
			// poiList is created on first use, so later results keep accumulating in the same list
			// rather than replacing it.
			if (this.owner.poiList == null) {
				this.owner.poiList = new ArrayList<MKPoiInfo>();
			}
			MKPoiInfo poi = new MKPoiInfo();
			poi.pt = res.geoPt;
			poi.name = res.strAddr;
			this.owner.poiList.add(poi);
		} else {
			Toast.makeText(this.owner.getApplicationContext(), "查询地址有误", Toast.LENGTH_SHORT)
					.show();
			Log.d("add", "res:" + res);
		}
	}

	@Override
	public final void onGetBusDetailResult(MKBusLineResult result, int iError) {
	}

	@Override
	public final void onGetDrivingRouteResult(MKDrivingRouteResult res,
			int error) {
	}

	@Override
	public final void onGetPoiDetailSearchResult(int type, int iError) {
	}

	@Override
	public final void onGetPoiResult(MKPoiResult res, int type, int error) {
	}

	@Override
	public final void onGetShareUrlResult(MKShareUrlResult res, int type,
			int error) {
	}

	@Override
	public final void onGetSuggestionResult(MKSuggestionResult res, int error) {
	}

	@Override
	public final void onGetTransitRouteResult(MKTransitRouteResult res, int error) {
	}

	@Override
	public final void onGetWalkingRouteResult(MKWalkingRouteResult res, int error) {
	}
}
