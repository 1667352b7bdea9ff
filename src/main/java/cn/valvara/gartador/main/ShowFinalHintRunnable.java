package cn.valvara.gartador.main;

import android.view.View;

/**
 * Last step of bcActivity's demo: thanks the viewer, then hides the demo layer 1.5 s later.
 */
final class ShowFinalHintRunnable implements Runnable {

	final ShowUploadHintRunnable parent;

	ShowFinalHintRunnable(ShowUploadHintRunnable parent) {
		this.parent = parent;
	}

	public final void run() {
		final bcActivity activity = parent.parent.parent.parent.parent.parent.parent.parent.parent.parent.parent.parent.parent.parent.activity;
		activity.demoPlayer.animateHint("谢谢观看演示", 0.0, 0.0, -6.0, 1.0, 1000);
		activity.mainHandler.postDelayed(new Runnable() {
			public void run() {
				activity.demoView.setVisibility(View.GONE);
			}
		}, 1500);
	}
}
