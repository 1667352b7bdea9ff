/*
 * Hides the loading view and shows the list, the reverse of the switch that
 * CloseDialogShowListRunnable makes.
 */
package cn.gartador.more;

import android.view.View;

final class ShowListRunnable implements Runnable {
	
	ShowListRunnable(WBActivity wBActivity) {
		
		this.activity = wBActivity;
	}
	
	final WBActivity activity;
	
    @Override
    public final void run() {
    	
		activity.loadingView.setVisibility(View.GONE);
        activity.listView.setVisibility(View.VISIBLE);
	}
}
