/*
 * Worker thread that calls loadPageCount and then loadPageData for the activity, in that order.
 */
package cn.gartador.more;

final class DataLoadThread extends Thread {
	
	
	DataLoadThread(WBActivity wBActivity) {
		
		this.activity = wBActivity;
	}
	
	final WBActivity activity;
	
	@Override
	public final void run() {
		
		WBActivity.loadPageCount(activity);
	    WBActivity.loadPageData(activity);
				
		
	}
}
