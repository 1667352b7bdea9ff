/*
 * Demo step that hides the QR image and shows the card scroll view again, then posts
 * ShowScanHintRunnable one second later. The six parent hops go back through the step chain to
 * ShowIntroRunnable's activity.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class HideResultShowScanRunnable implements Runnable {

	final ShowReturnHintRunnable parent;

	HideResultShowScanRunnable(ShowReturnHintRunnable parent) {
		this.parent = parent;
	}

	public final void run() {
		parent.parent.parent.parent.parent.parent.activity.qrImage.setVisibility(View.GONE);
		parent.parent.parent.parent.parent.parent.activity.cardScroll.setVisibility(View.VISIBLE);
		parent.parent.parent.parent.parent.parent.activity.mainHandler.postDelayed(new ShowScanHintRunnable(this),
				1000);
	}
}
