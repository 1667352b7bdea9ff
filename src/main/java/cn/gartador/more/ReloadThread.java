/*
 * Worker thread that reloads the list through loadWeiboList and then posts the task returned by
 * getReloadTask.
 */
package cn.gartador.more;

final class ReloadThread extends Thread {
	
	
	ReloadThread(WBActivity wBActivity) {
		
		this.activity = wBActivity;
	}

	final WBActivity activity ;

	@Override
	public final void run() {
		
		
		activity.loadWeiboList();
		
		 activity.handler.post(WBActivity.getReloadTask(activity));
		
	}
}
