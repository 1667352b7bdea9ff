/*
 * Click handler that only finishes the questFetchActivity it was built with, doing no other
 * cleanup.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class CloseActivityListener implements View.OnClickListener {
	final questFetchActivity activity;

	CloseActivityListener(questFetchActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.finish();
	}
}
