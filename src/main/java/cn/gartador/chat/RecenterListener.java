/*
 * Pans AddsendActivity's map back to its stored geoPoint and redraws it; a null point makes the
 * click a no-op.
 */
package cn.gartador.chat;

import android.view.View;

final class RecenterListener implements View.OnClickListener {
	final AddsendActivity activity;

	RecenterListener(AddsendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.geoPoint != null) {
			activity.mapController.animateTo(activity.geoPoint);
			activity.mapView.refresh();
		}
	}
}
