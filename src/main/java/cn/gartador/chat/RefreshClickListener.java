package cn.gartador.chat;

import android.view.View;

/**
 * Recentres the map on startPoint (my location), then refreshes the location overlay.
 */
final class RefreshClickListener implements View.OnClickListener {
    final AddsendActivity activity;
    RefreshClickListener(final AddsendActivity activity) {
        this.activity = activity;
    }
    public final void onClick(View view) {
        activity.mapController.animateTo(activity.startPoint);
        activity.locationOverlay.refresh();
    }
}
