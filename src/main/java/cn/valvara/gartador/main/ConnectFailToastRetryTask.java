/*
 * A Runnable that can be posted to a Handler; run shows a short toast reading "连接失败", built from
 * the owning CLActivity's application context.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class ConnectFailToastRetryTask implements Runnable {

	final CLActivity owner;

	@Override
	public final void run() {
		Toast.makeText(owner.getApplicationContext(), "连接失败",
				Toast.LENGTH_SHORT).show();
	}
	
	ConnectFailToastRetryTask(CLActivity owner) {
		this.owner = owner;
	}
}
