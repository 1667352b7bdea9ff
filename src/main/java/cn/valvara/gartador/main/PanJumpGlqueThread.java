/*
 * Picks the next step on its own thread: in level mode, stage 10 or more calls
 * submitLevelResult(0, 0) and a lower stage calls fetchNextQuestion(1); otherwise it posts
 * PanOpenGlqueRunnable to the handler.
 */
package cn.valvara.gartador.main;

import android.util.Log;

final class PanJumpGlqueThread extends Thread {
	@Override
	public final void run() {
		if (this.activity.isLevelMode) {
			if (this.activity.stage >= 10) {
				this.activity.submitLevelResult(0, 0);
			} else {
				this.activity.fetchNextQuestion(1);
			}
		} else {
			Log.d("quest", "跳转出题页面");
			this.activity.handler.post(new PanOpenGlqueRunnable(this));
		}
	}

	PanJumpGlqueThread(questPanActivity questPanActivity) {
		this.activity = questPanActivity;
	}

	final questPanActivity activity;
}
