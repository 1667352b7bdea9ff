/*
 * Resets the list screen and always ends by setting the page label to "0/0".
 */
package cn.gartador.more;

import android.view.View;

final class PageCounterResetRunnable implements Runnable {
	
	PageCounterResetRunnable(NextPageThread nextPageThread) {
		
		this.owner = nextPageThread;
	}
	
	final NextPageThread owner;
	
	@Override
	public final void run() {
		
		// Dismiss, showing loadingView and hiding listView share one try block, so an exception
		// from dismiss skips the visibility changes.
		try
    	{
    		owner.activity.progressDialog.dismiss();
			owner.activity.loadingView.setVisibility(View.VISIBLE);
	        owner.activity.listView.setVisibility(View.GONE);
    	}catch (Exception e) {
		}
		owner.activity.pageText.setText("0/0");
	}
}
