/*
 * Closes questDialog, clears comeText and opens questGlqueActivity; GlLoadThread posts it when the
 * king field reads "king-none" with no "$$" data.
 */
package cn.valvara.gartador.main;

import android.content.Intent;

/**
 * 启动密码输入页面，由于没人正在抢擂
 */
final class GlNoPasswordRunnable implements Runnable {
	GlNoPasswordRunnable(GlLoadThread owner) {
		this.owner = owner;
	}

	final GlLoadThread owner;

	@Override
	public final void run() {
		// Dismiss failures are swallowed so the page still opens.
		try {
			this.owner.listener.activity.questDialog.dismiss();
		} catch (Exception e) {
		}
		// 没人正在抢擂。
		this.owner.listener.activity.comeText.setText("");
		Intent intent = new Intent(
				this.owner.listener.activity.getApplicationContext(),
				questGlqueActivity.class);
		this.owner.listener.activity.startActivity(intent);
	}
}
