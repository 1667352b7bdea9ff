/*
 * Shows a short toast on the UI thread when GroupJoinThread gets a reply that is neither "timeout"
 * nor a usable "OK|...".
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class GroupListErrorToast implements Runnable {
	final GroupJoinThread parent;

	GroupListErrorToast(GroupJoinThread groupJoinThread) {
		this.parent = groupJoinThread;
	}

	@Override
	public final void run() {
		Toast.makeText(this.parent.activity.getApplicationContext(), "组列表异常请重新刷新",
				Toast.LENGTH_SHORT).show();
	}
}
