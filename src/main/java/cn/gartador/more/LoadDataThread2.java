/*
 * Worker thread that runs loadWeiboList, then posts LoadDataDoneRunnable so the UI update follows
 * the load.
 */
package cn.gartador.more;

final class LoadDataThread2 extends Thread {
	LoadDataThread2(WBActivity activity) {
		this.activity = activity;
	}

	final WBActivity activity;

	@Override
	public final void run() {
		activity.loadWeiboList();
	    activity.handler.post(new LoadDataDoneRunnable(this));
	}
}
