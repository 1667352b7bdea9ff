/*
 * Shows a connection-timeout toast; posted when the decoded registration reply equals "timeout"
 * exactly.
 */
package cn.gartador.more;

import android.widget.Toast;

final class RegisterTimeoutRunnable implements Runnable {
	final RegisterThread owner;

	RegisterTimeoutRunnable(RegisterThread owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Toast.makeText(this.owner.owner.activity, "连接超时", Toast.LENGTH_SHORT)
				.show();
	}
}
