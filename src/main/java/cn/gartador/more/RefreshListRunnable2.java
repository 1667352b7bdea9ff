/*
 * Calls the activity's updateUploadProgress with false. WfSignTask posts it just before the
 * signature upload starts.
 */
package cn.gartador.more;

final class RefreshListRunnable2 implements Runnable {

	final WfSignTask	wfsigntask;

	RefreshListRunnable2(WfSignTask wfsigntask) {
		super();
		this.wfsigntask = wfsigntask;
	}

	@Override
	public final void run() {
		wfsigntask.activity.updateUploadProgress(false);
	}
}
