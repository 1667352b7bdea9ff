/*
 * Shows a registration-failure toast; posted when the decoded reply is neither OK-prefixed nor
 * "timeout".
 */
package cn.gartador.more;

import android.widget.Toast;

final class RegisterFailedRunnable implements Runnable {
	final RegisterThread owner;

	RegisterFailedRunnable(RegisterThread owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Toast.makeText(this.owner.owner.activity, "注册失败", Toast.LENGTH_SHORT)
				.show();
	}
}
