/*
 * Through the parent PanJumpGlqueThread's activity, dismisses the progress dialog ignoring any
 * exception, starts questGlqueActivity, then finishes the current activity after the new one has
 * been launched.
 */
package cn.valvara.gartador.main;

import android.content.Intent;

final class PanOpenGlqueRunnable implements Runnable {
	@Override
	public final void run() {
		try {
			this.parent.activity.progressDialog.dismiss();
		} catch (Exception e) {
		}
		Intent intent = new Intent(this.parent.activity.getApplicationContext(), questGlqueActivity.class);
		this.parent.activity.startActivity(intent);
		this.parent.activity.finish();
	}

	PanOpenGlqueRunnable(PanJumpGlqueThread panJumpGlqueThread) {
		this.parent = panJumpGlqueThread;
	}

	final PanJumpGlqueThread parent;
}
