/*
 * Runs a Baidu transit route search from the activity's startPoint to its geoPoint, passing "公交"
 * as the first argument, then refreshes the map view.
 */
package cn.gartador.chat;

import android.view.View;

import com.baidu.mapapi.search.MKPlanNode;

final class TransitSearchClickListener implements View.OnClickListener {
    final AddsendActivity activity;

    TransitSearchClickListener(AddsendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MKPlanNode startNode = new MKPlanNode();
        startNode.pt = activity.startPoint;
        MKPlanNode endNode = new MKPlanNode();
        endNode.pt = activity.geoPoint;
        // Both points must already be set on the activity; the nodes only copy the references.
        activity.search.transitSearch("公交", startNode, endNode);
        activity.mapView.refresh();
    }
}
