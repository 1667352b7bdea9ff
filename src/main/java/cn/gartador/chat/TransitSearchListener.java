/*
 * Requests a transit route from the device's own point to the geocoded point, lazily creating the
 * shared search object. The result arrives through the MKSearchListener callback for transit
 * routes.
 */
package cn.gartador.chat;

import android.view.View;

import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.mapapi.search.MKSearch;

final class TransitSearchListener implements View.OnClickListener {
	final LocationOverlayDemo demo;

	TransitSearchListener(LocationOverlayDemo demo) {
		this.demo = demo;
	}

	@Override
	public final void onClick(View v) {
		// 公交导航
		if (demo.mkSearch == null) {
			demo.mkSearch = new MKSearch();
			demo.mkSearch.init(demo.mapManager, demo.searchListener);
		}
		final MKPlanNode stNode = new MKPlanNode();
		// selfPoint and selectedPoint are passed as they stand; neither is checked for null here.
		stNode.pt = demo.selfPoint;
		final MKPlanNode enNode = new MKPlanNode();
		enNode.pt = demo.selectedPoint;
		demo.mkSearch.transitSearch("公交", stNode, enNode);
		demo.mapView.refresh();
	}
}
