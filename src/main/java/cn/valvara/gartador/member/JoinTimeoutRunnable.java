/*
 * Runs on the activity's handler after GroupJoinThread gets a "timeout" or "ERROR" reply. It
 * closes the shared progress dialog if it is showing, then shows a connection-timeout toast.
 */
package cn.valvara.gartador.member;

import android.widget.Toast;

final class JoinTimeoutRunnable implements Runnable {
	private final GroupJoinThread groupJoinThread;

	JoinTimeoutRunnable(GroupJoinThread groupJoinThread) {
		this.groupJoinThread = groupJoinThread;
	}

	public final void run() {
		if (groupJoinThread.owner.adapter.activity.progressDlg != null && groupJoinThread.owner.adapter.activity.progressDlg.isShowing()) {
			try{
				groupJoinThread.owner.adapter.activity.progressDlg.dismiss();
			}catch (Exception e) {
				
			}
		}
		Toast.makeText(groupJoinThread.owner.adapter.activity, "连接超时", Toast.LENGTH_SHORT).show();
		
	}
	
}
