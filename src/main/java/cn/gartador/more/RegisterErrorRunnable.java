/*
 * Shows a registration-failure toast on the UI thread; posted when RegisterThread catches an
 * exception.
 */
package cn.gartador.more;

import android.widget.Toast;

final class RegisterErrorRunnable implements Runnable {
	final RegisterThread owner;

	RegisterErrorRunnable(RegisterThread owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Toast.makeText(this.owner.owner.activity, "注册失败", Toast.LENGTH_SHORT)
				.show();
	}
}
