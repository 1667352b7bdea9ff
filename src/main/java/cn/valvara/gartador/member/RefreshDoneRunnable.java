/*
 * UI-thread end of a refresh: dismisses the loading dialog, flips isAllSelected along with the
 * matching button image, and redraws the list.
 */
package cn.valvara.gartador.member;

import cn.valvara.gartador.R;

final class RefreshDoneRunnable implements Runnable {
	RefreshDoneRunnable(RefreshThread refreshThread) {
		this.refreshThread = refreshThread;
	}

	@Override
	public final void run() {
		try {
			if (refreshThread.clickListener.activity.loadingDialog.isShowing())
				refreshThread.clickListener.activity.loadingDialog.dismiss();
		} catch (Exception e) {
		}
		// When isAllSelected is true, RefreshThread has just selected everyone. The button then
		// shows mgroup_all2 and the flag turns false, so the next tap resets the selection.
		if (refreshThread.clickListener.activity.isAllSelected) {
			refreshThread.clickListener.activity.allButton
					.setBackgroundResource(R.drawable.mgroup_all2);
			refreshThread.clickListener.activity.isAllSelected = false;
		} else {
			refreshThread.clickListener.activity.allButton
					.setBackgroundResource(R.drawable.mgroup_all1);
			refreshThread.clickListener.activity.isAllSelected = true;
		}
		refreshThread.clickListener.activity.adapter
				.notifyDataSetChanged();
	}

	final RefreshThread refreshThread;
}
