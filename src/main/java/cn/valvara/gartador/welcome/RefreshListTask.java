/*
 * Posted when a row switches to "down". It redraws the list so the new status shows and hides the
 * OK button while the retry runs; ShowLoadingTask shows the button again if the retry leaves a row
 * not OK.
 */
package cn.valvara.gartador.welcome;

import android.view.View;

final class RefreshListTask implements Runnable {
	final ItemClickListener clickListener;

	RefreshListTask(ItemClickListener itemLis) {
		clickListener = itemLis;
	}

	@Override
	public final void run() {
		clickListener.downloadThread.queryThread.host.activity.adapter.notifyDataSetChanged();
		clickListener.downloadThread.queryThread.host.activity.okButton.setVisibility(View.GONE);
	}
}
