/*
 * Dismisses the shared progress dialog on the activity's handler thread once GroupJoinThread gets
 * an OK reply, ignoring any exception dismiss throws.
 */
package cn.valvara.gartador.member;

final class DismissDialogRunnable implements Runnable {
	private final GroupJoinThread groupJoinThread;

	DismissDialogRunnable(GroupJoinThread groupJoinThread) {
		this.groupJoinThread = groupJoinThread;
	}

	public final void run() {
		if (groupJoinThread.owner.adapter.activity.progressDlg != null && groupJoinThread.owner.adapter.activity.progressDlg.isShowing()) {
			try{
				groupJoinThread.owner.adapter.activity.progressDlg.dismiss();
			}catch (Exception e) {
				
			}
		}
		
	}
	
}
