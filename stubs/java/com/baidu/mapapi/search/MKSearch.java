// Stand-in for the Baidu search SDK's com.baidu.mapapi.search.MKSearch (geocode and transit route
// search, answered by Baidu's servers). Here both are answered from the plain table search_table.txt
// beside this file: "geo" rows (city, address, point, full address, business area) and "line" rows
// (a bus or metro line and its stops). Results reach the MKSearchListener on the main thread, as
// the SDK delivers them.
package com.baidu.mapapi.search;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class MKSearch {
	/** The SDK's MKEvent codes for "no result" and "start or end not usable". */
	static final int ERROR_RESULT_NOT_FOUND = 100;
	static final int ERROR_ROUTE_ADDR = 4;
	/** The longest walk to or from a stop that a plan may hold, in metres. */
	static final int MAX_WALK = 3000;
	static final String TABLE = "search_table.txt";

	private static List<String[]> geoRows;
	private static List<String[]> lineRows;

	private MKSearchListener listener;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public boolean init(BMapManager manager, MKSearchListener listener) {
		this.listener = listener;
		return true;
	}

	/** Looks the address up in the table rows of the city; 0 once the search is sent. */
	public int geocode(final String address, final String city) {
		loadTable();
		MKAddrInfo found = null;
		for (String[] row : geoRows) {
			if (matches(city, row[1]) && matches(address, row[2])) {
				found = new MKAddrInfo();
				found.geoPt = new GeoPoint(Integer.parseInt(row[3]), Integer.parseInt(row[4]));
				found.strAddr = row[5];
				found.strBusiness = row[6];
				found.poiList = new ArrayList<MKPoiInfo>();
				MKPoiInfo poi = new MKPoiInfo();
				poi.name = row[2];
				poi.pt = found.geoPt;
				found.poiList.add(poi);
				break;
			}
		}
		final MKAddrInfo result = found;
		handler.post(new Runnable() {
			public void run() {
				if (listener != null)
					listener.onGetAddrResult(result, result != null ? 0 : ERROR_RESULT_NOT_FOUND);
			}
		});
		return 0;
	}

	/**
	 * Plans one ride on the table line whose stops lie nearest the start and the end (the city is
	 * not needed, the points say where); 0 once the search is sent.
	 */
	public int transitSearch(String city, final MKPlanNode start, final MKPlanNode end) {
		loadTable();
		MKTransitRouteResult result = null;
		int error = ERROR_ROUTE_ADDR;
		if (start != null && end != null && start.pt != null && end.pt != null) {
			error = ERROR_RESULT_NOT_FOUND;
			int best = Integer.MAX_VALUE;
			String[] bestLine = null;
			int bestOn = 0, bestOff = 0;
			for (String[] row : lineRows) {
				for (int on = 2; on < row.length; on++) {
					int walkTo = distance(start.pt, stop(row, on).pt);
					for (int off = 2; off < row.length; off++) {
						if (off == on)
							continue;
						int walkFrom = distance(stop(row, off).pt, end.pt);
						if (walkTo <= MAX_WALK && walkFrom <= MAX_WALK && walkTo + walkFrom < best) {
							best = walkTo + walkFrom;
							bestLine = row;
							bestOn = on;
							bestOff = off;
						}
					}
				}
			}
			if (bestLine != null && best < distance(start.pt, end.pt)) {
				MKPoiInfo onStop = stop(bestLine, bestOn), offStop = stop(bestLine, bestOff);
				List<GeoPoint> rideStops = new ArrayList<GeoPoint>();
				int ride = 0;
				int step = bestOff > bestOn ? 1 : -1;
				for (int s = bestOn; s != bestOff + step; s += step) {
					if (s != bestOn)
						ride += distance(stop(bestLine, s - step).pt, stop(bestLine, s).pt);
					rideStops.add(stop(bestLine, s).pt);
				}
				MKTransitRoutePlan plan = new MKTransitRoutePlan();
				plan.add(new MKRoute(start.pt, onStop.pt, distance(start.pt, onStop.pt)),
						new MKLine(bestLine[1], onStop, offStop, Math.abs(bestOff - bestOn), ride), rideStops,
						new MKRoute(offStop.pt, end.pt, distance(offStop.pt, end.pt)));
				result = new MKTransitRouteResult(start, end);
				result.plans.add(plan);
				error = 0;
			}
		}
		final MKTransitRouteResult res = result;
		final int err = error;
		handler.post(new Runnable() {
			public void run() {
				if (listener != null)
					listener.onGetTransitRouteResult(res, err);
			}
		});
		return 0;
	}

	/** One side contains the other, so that "北京市" finds "北京" and "天安门广场" finds "天安门". */
	private static boolean matches(String asked, String known) {
		if (asked == null || asked.trim().length() == 0)
			return false;
		asked = asked.trim();
		return asked.contains(known) || known.contains(asked);
	}

	private static MKPoiInfo stop(String[] row, int i) {
		String[] s = row[i].split(",");
		MKPoiInfo info = new MKPoiInfo();
		info.name = s[0];
		info.pt = new GeoPoint(Integer.parseInt(s[1].trim()), Integer.parseInt(s[2].trim()));
		return info;
	}

	/** Great-circle distance in metres. */
	static int distance(GeoPoint a, GeoPoint b) {
		double lat1 = Math.toRadians(a.getLatitudeE6() / 1e6), lat2 = Math.toRadians(b.getLatitudeE6() / 1e6);
		double dLat = lat2 - lat1;
		double dLng = Math.toRadians((b.getLongitudeE6() - a.getLongitudeE6()) / 1e6);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return (int) Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
	}

	/**
	 * Reads the table once: from the class path when stubs/java is also a resource root, else from
	 * stubs/java/com/baidu/mapapi/search/ under the working directory (the project root).
	 */
	static synchronized void loadTable() {
		if (geoRows != null)
			return;
		List<String[]> geo = new ArrayList<String[]>();
		List<String[]> lines = new ArrayList<String[]>();
		try {
			InputStream in = MKSearch.class.getResourceAsStream(TABLE);
			if (in == null)
				in = new FileInputStream(new File("stubs/java/com/baidu/mapapi/search", TABLE));
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				if (line.length() == 0 || line.startsWith("#"))
					continue;
				String[] row = line.split("\\|");
				if (row[0].equals("geo") && row.length >= 7)
					geo.add(row);
				else if (row[0].equals("line") && row.length >= 4)
					lines.add(row);
			}
			reader.close();
		} catch (Exception e) {
			Log.e("MKSearch", "search table not read", e);
		}
		geoRows = geo;
		lineRows = lines;
	}
}
