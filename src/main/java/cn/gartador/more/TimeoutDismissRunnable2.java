/*
 * Dismisses the verify dialog reached through the AddAllTeamThread's parent, ignoring any failure,
 * then always sets the status text to the timeout message.
 */
package cn.gartador.more;

final class TimeoutDismissRunnable2 implements Runnable {

	final AddAllTeamThread parent;

	TimeoutDismissRunnable2(AddAllTeamThread AddAllTeamThread) {
		parent = AddAllTeamThread;
	}

	public final void run() {
		try {
			parent.parent.activity.verifyDialog.dismiss();
		} catch (Exception exception) {
		}
		parent.parent.activity.statusText.setText("连接超时.");
	}
}
