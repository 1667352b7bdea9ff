/*
 * Shows a short toast on the UI thread when GroupJoinThread's fetch times out or throws.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class ConnectTimeoutToast2 implements Runnable {
	final GroupJoinThread parent;

	ConnectTimeoutToast2(GroupJoinThread groupJoinThread) {
		this.parent = groupJoinThread;
	}

	@Override
	public final void run() {
		Toast.makeText(this.parent.activity.getApplicationContext(), "连接超时",
				Toast.LENGTH_SHORT).show();
	}
}
