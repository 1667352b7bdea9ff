/*
 * Pans the location demo's map to its searchPoint on click and refreshes the view so the move
 * shows.
 */
package cn.gartador.chat;

import android.view.View;

final class ResetViewListener implements View.OnClickListener {
	final LocationOverlayDemo demo;

	ResetViewListener(LocationOverlayDemo demo) {
		this.demo = demo;
	}

	@Override
	public final void onClick(View v) {
		demo.mapController.animateTo(demo.searchPoint);
		demo.mapView.refresh();
	}
}
