/*
 * Sets underLayout to GONE; like any view change, this must run on the UI thread.
 */
package cn.valvara.gartador.member;

import android.view.View;

final class HideProgressRunnable implements Runnable {
	final MemberActivity activity;

	HideProgressRunnable(MemberActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		this.activity.underLayout.setVisibility(View.GONE);
	}
}
