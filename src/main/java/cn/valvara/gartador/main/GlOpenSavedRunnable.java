/*
 * Closes questDialog, clears comeText and opens questGlActivity; GlLoadThread posts it on the king
 * path after saving the "lei" values and setting lei_clear to 1.
 */
package cn.valvara.gartador.main;

import android.content.Intent;

/**
 * 跳转到已有数据的抢擂页面
 */
final class GlOpenSavedRunnable implements Runnable {
	GlOpenSavedRunnable(GlLoadThread owner) {
		this.owner = owner;
	}

	final GlLoadThread owner;

	@Override
	public final void run() {
		try {
			this.owner.listener.activity.questDialog.dismiss();
		} catch (Exception e) {
		}
		// 跳转到抢擂页面
		this.owner.listener.activity.comeText.setText("");
		Intent intent = new Intent(this.owner.listener.activity
				.getApplicationContext(), questGlActivity.class);
		this.owner.listener.activity.startActivity(intent);
	}
}
