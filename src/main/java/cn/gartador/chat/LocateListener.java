/*
 * Pans the map to demo.selectedPoint, which the geocode result sets, and does nothing while it is
 * still null.
 */
package cn.gartador.chat;

import android.view.View;

final class LocateListener implements View.OnClickListener {
	final LocationOverlayDemo demo;

	LocateListener(LocationOverlayDemo demo) {
		this.demo = demo;
	}

	@Override
	public final void onClick(View v) {
		if (demo.selectedPoint != null)
			demo.mapController.animateTo(demo.selectedPoint);
	}
}
