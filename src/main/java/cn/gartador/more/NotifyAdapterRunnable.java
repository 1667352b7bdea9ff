/*
 * Tells the activity's wfadapter that its data changed, so the list redraws after WfSignTask edits
 * wfList.
 */
package cn.gartador.more;

final class NotifyAdapterRunnable implements Runnable {

	final WfSignTask	wfsigntask;

	NotifyAdapterRunnable(WfSignTask wfsigntask) {
		super();
		this.wfsigntask = wfsigntask;
	}

	@Override
	public final void run() {
		wfsigntask.activity.wfadapter.notifyDataSetChanged();
	}
}
