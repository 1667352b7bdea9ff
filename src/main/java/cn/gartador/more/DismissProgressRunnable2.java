/*
 * Closes the activity's sfdialog when run, ignoring any exception the dismiss call throws.
 */
package cn.gartador.more;

final class DismissProgressRunnable2 implements Runnable {

	final WfSignTask	wfsigntask;

	DismissProgressRunnable2(WfSignTask wfsigntask) {
		super();
		this.wfsigntask = wfsigntask;
	}

	@Override
	public final void run() {
		try {
			wfsigntask.activity.sfdialog.dismiss();
		} catch (Exception e) {
		}
	}
}
