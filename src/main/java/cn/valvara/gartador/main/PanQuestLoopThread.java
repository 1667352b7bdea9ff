/*
 * In level mode, flag 0 calls submitLevelResult(1, 1) and any other flag calls resetGame(flag);
 * outside level mode, PanDismissFinishLoopRunnable is posted to the handler to dismiss and finish.
 */
package cn.valvara.gartador.main;

final class PanQuestLoopThread extends Thread {
	@Override
	public final void run() {
		if (this.activity.isLevelMode) {
			if (this.activity.flag == 0) {
				this.activity.submitLevelResult(1, 1);
			} else {
				this.activity.resetGame(this.activity.flag);
			}
		} else {
			this.activity.handler.post(new PanDismissFinishLoopRunnable(this));
		}
	}

	PanQuestLoopThread(questPanActivity questPanActivity) {
		this.activity = questPanActivity;
	}

	final questPanActivity activity;
}
