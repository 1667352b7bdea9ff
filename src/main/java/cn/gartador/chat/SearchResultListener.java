/*
 * Receives the map search callbacks and acts on two of them. A geocode result stores the found
 * point, picks coordinate offsets from the local offset table or from defaults, pans there and
 * marks the point with a single POI overlay. A transit result takes the first plan, writes
 * walking-and-riding directions into demo.textBuffer for later sharing, and replaces every map
 * overlay with the route. The other callbacks are left empty.
 */
package cn.gartador.chat;

import android.database.Cursor;
import android.util.Log;
import android.widget.Toast;

import com.baidu.mapapi.map.PoiOverlay;
import com.baidu.mapapi.map.TransitOverlay;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKLine;
import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKRoute;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKShareUrlResult;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRoutePlan;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;

import java.util.ArrayList;
import java.util.List;

import cn.valvara.gartador.db.OffsetStore;

final class SearchResultListener implements MKSearchListener {
	/**
	 * Route drawing for the latest transit result; it is rebuilt on each successful callback.
	 */
	private TransitOverlay transitOverlay;
	final LocationOverlayDemo demo;

	SearchResultListener(LocationOverlayDemo demo) {
		this.demo = demo;
	}

	@Override
	public final void onGetAddrResult(MKAddrInfo res, int error) {
		// A null result means the address could not be geocoded, and only a toast follows.
		if (res != null) {
			demo.selectedPoint = res.geoPt;
			Log.d("add",
					"lat:" + res.geoPt.getLatitudeE6() + "     long:"
							+ res.geoPt.getLongitudeE6());

			OffsetStore offsetStore = new OffsetStore(demo
					.getApplicationContext());

			offsetStore.open2();

			// The lookup keys are the point's coordinates in the short format that
			// LocationOverlayDemo produces.
			Cursor c = offsetStore.queryOffset(LocationOverlayDemo
					.formatShortCoordinate(res.geoPt.getLatitudeE6()), LocationOverlayDemo
					.formatShortCoordinate(res.geoPt.getLongitudeE6()));
			try {

				// Column 0 feeds scaleY and column 1 feeds scaleX; a found row sets searching, so
				// the share listeners subtract these values instead of multiplying by them.
				if (c != null) {
					c.moveToNext();
					demo.searching = true;
					demo.scaleY = c.getDouble(0);
					demo.scaleX = c.getDouble(1);
				} else {
					demo.searching = false;
					demo.scaleX = 0.9998971199950863;
					demo.scaleY = 0.9998543069220863;
				}

			} catch (Exception e) {
				// Reading a cursor that has no row throws, so an unmatched lookup also lands on
				// the multiplicative defaults.
				demo.searching = false;
				demo.scaleX = 0.9998971199950863;
				demo.scaleY = 0.9998543069220863;
			}
			if (c != null) {
				c.close();
			}
			offsetStore.close();
			// Only the first geocoded address is kept as cityName, which later opens the route
			// text.
			if (demo.cityName == null) {
				Log.d("add", "strAddr:" + res.strAddr);
				Log.d("add", "strBusiness:" + res.strBusiness);
				demo.cityName = res.strAddr;
			}

			demo.mapController.animateTo(res.geoPt);
			Log.d("add", "poilist:" + res.poiList);
			// The list is reused across searches and holds exactly the one current point.
			if (demo.list == null)
				demo.list = new ArrayList<MKPoiInfo>();
			else
				demo.list.clear();
			PoiOverlay poioverlay = new PoiOverlay(demo, demo.mapView);
			MKPoiInfo info = new MKPoiInfo();
			info.pt = res.geoPt;
			info.name = res.strAddr;
			demo.list.add(info);
			poioverlay.setData(demo.list);
			List overlaylist = demo.mapView.getOverlays();
			Log.d("add", "overlays:" + overlaylist);
			// With more than one overlay, the last one is dropped before adding, so repeated
			// geocodes replace the previous marker while the first overlay stays.
			if (overlaylist != null) {
				if (overlaylist.size() > 1) {
					overlaylist.remove(overlaylist.size() - 1);
				}
				overlaylist.add(poioverlay);
				demo.mapView.refresh();
			}
		} else {
			Toast.makeText(demo.getApplicationContext(), "查询地址有误",
					Toast.LENGTH_SHORT).show();
			Log.d("add", "res:" + res);
		}
	}

	@Override
	public final void onGetBusDetailResult(MKBusLineResult res, int error) {
	}

	@Override
	public final void onGetDrivingRouteResult(MKDrivingRouteResult res,
			int error) {
	}

	@Override
	public final void onGetPoiDetailSearchResult(int type, int error) {
	}

	@Override
	public final void onGetPoiResult(MKPoiResult res, int type, int error) {
	}

	@Override
	public final void onGetShareUrlResult(MKShareUrlResult res, int type,
			int error) {
	}

	@Override
	public final void onGetSuggestionResult(MKSuggestionResult res, int err) {
	}

	@Override
	public final void onGetTransitRouteResult(MKTransitRouteResult res,
			int error) {
		Log.d("add", "获取路径res:" + res);

		Log.d("add", "获取路径err:" + error);

		// A non-zero error or a null result stops here with a toast and leaves earlier directions
		// untouched.
		if (error != 0 || res == null) {
			Toast.makeText(demo, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
			return;
		}

		res.getNumPlan();
		new TransitOverlay(demo, demo.mapView);
		// Only the first plan is drawn and described.
		MKTransitRoutePlan plan = res.getPlan(0);
		transitOverlay = new TransitOverlay(demo, demo.mapView);
		transitOverlay.setData(res.getPlan(0));
		MKLine line = plan.getLine(plan.getNumLines() - 1);

		Log.d("add", "路线1" + line.getDistance());
		Log.d("add", "路线2" + line.getNumViaStops());
		Log.d("add", "路线3" + line.getTitle());
		Log.d("add", "路线3a" + line.getGetOnStop().pt);
		Log.d("add", "路线3b" + line.getGetOnStop().name);
		Log.d("add", "路线3c" + line.getGetOffStop().pt);
		Log.d("add", "路线3d" + line.getGetOffStop().name);
		Log.d("add", "路线4" + plan.getDistance());
		Log.d("add", "路线5" + plan.getNumLines());
		Log.d("add", "路线6" + plan.getNumRoute());
		demo.textBuffer = new StringBuffer();
		// Each ride line is matched against every walking segment. A walk ending at the boarding
		// stop adds a walk-and-ride sentence, and the first such sentence opens with "从 " and
		// cityName. A walk starting at the last line's alighting stop adds the final walk to the
		// typed address.
		for (int l = 0; l < plan.getNumLines(); l++) {
			MKLine routeLine = plan.getLine(l);
			for (int r = 0; r < plan.getNumRoute(); r++) {
				MKRoute route = plan.getRoute(r);
				if (routeLine.getGetOnStop().pt.equals(route.getEnd())) {
					if (demo.textBuffer.length() > 0) {
						demo.textBuffer.append("再步行"
								+ route.getDistance() + "米,到"
								+ routeLine.getGetOnStop().name + "站乘坐"
								+ routeLine.getTitle() + "到"
								+ routeLine.getGetOffStop().name + "下车,共"
								+ routeLine.getNumViaStops() + "个站.");
					} else {
						demo.textBuffer.append("从 " + demo.cityName);
						demo.textBuffer.append(" 步行" + route.getDistance()
								+ "米,到" + routeLine.getGetOnStop().name
								+ "站乘坐" + routeLine.getTitle() + "到"
								+ routeLine.getGetOffStop().name + "下车,共"
								+ routeLine.getNumViaStops() + "个站.");
					}
				} else if (routeLine.getGetOffStop().pt.equals(route
						.getStart())) {
					if (l == plan.getNumLines() - 1) {
						demo.textBuffer.append("再步行"
								+ route.getDistance() + "米, 到达 "
								+ ((demo.addressEdit.getText().toString())));
					}
				}
			}
		}
		Log.d("add", "结果:" + demo.textBuffer.toString());
		// Clearing all overlays also removes the geocode marker before the route is shown, zoomed
		// to fit and centred on the start.
		demo.mapView.getOverlays().clear();
		demo.mapView.getOverlays().add(transitOverlay);
		demo.mapView.refresh();
		demo.mapView.getController().zoomToSpan(
				transitOverlay.getLatSpanE6(),
				transitOverlay.getLonSpanE6());
		demo.mapView.getController().animateTo(res.getStart().pt);
	}

	@Override
	public final void onGetWalkingRouteResult(MKWalkingRouteResult res,
			int error) {
	}
}
