/*
 * Dismisses MCActivity's progressDialog on the UI thread; GroupJoinThread posts it on every
 * outcome of its fetch.
 */
package cn.valvara.gartador.main;

final class GroupJoinDismissRunnable implements Runnable {
	final GroupJoinThread parent;

	GroupJoinDismissRunnable(GroupJoinThread groupJoinThread) {
		this.parent = groupJoinThread;
	}

	@Override
	public final void run() {
		this.parent.activity.progressDialog.dismiss();
	}
}
