// Stand-in for the Baidu search SDK's com.baidu.mapapi.search.MKTransitRoutePlan: walks (MKRoute)
// and rides (MKLine) from start to end.
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MKTransitRoutePlan {
	private final List<MKLine> lines = new ArrayList<MKLine>();
	private final List<MKRoute> routes = new ArrayList<MKRoute>();
	private final List<GeoPoint> points = new ArrayList<GeoPoint>();

	/** Adds a ride between two walks; the points are kept in travel order for TransitOverlay. */
	void add(MKRoute walkTo, MKLine line, List<GeoPoint> rideStops, MKRoute walkFrom) {
		routes.add(walkTo);
		lines.add(line);
		routes.add(walkFrom);
		points.add(walkTo.getStart());
		points.addAll(rideStops);
		points.add(walkFrom.getEnd());
	}

	public int getNumLines() {
		return lines.size();
	}

	public MKLine getLine(int i) {
		return lines.get(i);
	}

	public int getNumRoute() {
		return routes.size();
	}

	public MKRoute getRoute(int i) {
		return routes.get(i);
	}

	public int getDistance() {
		int d = 0;
		for (MKRoute r : routes)
			d += r.getDistance();
		for (MKLine l : lines)
			d += l.getDistance();
		return d;
	}

	/** The points of the plan in travel order (this stand-in's own, for TransitOverlay). */
	public List<GeoPoint> getPoints() {
		return points;
	}
}
