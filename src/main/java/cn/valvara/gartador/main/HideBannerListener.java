/*
 * Click handler that hides bcActivity's detailLayout with View.GONE, so the panel also gives up
 * its layout space.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class HideBannerListener implements View.OnClickListener {
	final bcActivity activity;

	HideBannerListener(bcActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.detailLayout.setVisibility(View.GONE);
	}
}
