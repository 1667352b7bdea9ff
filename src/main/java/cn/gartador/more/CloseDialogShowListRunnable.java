/*
 * Closes the progress dialog, ignoring any exception from dismiss, then shows loadingView and
 * hides listView so the loading view takes the list's place.
 */
package cn.gartador.more;

import android.view.View;

final class CloseDialogShowListRunnable implements Runnable {
	
	CloseDialogShowListRunnable(WBActivity wBActivity) {
		
		this.activity = wBActivity;
	}
	
	final WBActivity activity;
	
    @Override
    public final void run() {
    	
    	 try{
     		
    			activity.progressDialog.dismiss();
    		 
     	}catch (Exception e) {
		}
		
		activity.loadingView.setVisibility(View.VISIBLE);
		activity.listView.setVisibility(View.GONE);

	}
}
