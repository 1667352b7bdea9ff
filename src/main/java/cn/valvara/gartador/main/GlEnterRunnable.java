/*
 * Closes questDialog, clears the activity's comeText status line and opens questGlActivity;
 * GlLoadThread posts it for a normal entry after storing the lei data and setting lei_clear to 0.
 */
package cn.valvara.gartador.main;

import android.content.Intent;

/**
 * 正常情况下，可以跳转到抢擂这个页面来
 */
final class GlEnterRunnable implements Runnable {
	GlEnterRunnable(GlLoadThread owner) {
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
