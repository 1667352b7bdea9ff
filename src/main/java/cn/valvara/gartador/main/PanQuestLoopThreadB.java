/*
 * In level mode, stage 10 or more with level not 10 calls submitLevelResult(1, 0), else
 * fetchNextQuestion(6); so stage 10 at level 10 still fetches; otherwise it posts a
 * dismiss-and-finish runnable.
 */
package cn.valvara.gartador.main;

final class PanQuestLoopThreadB extends Thread {
	@Override
	public final void run() {
		if (this.activity.isLevelMode) {
			if (this.activity.stage >= 10 && this.activity.level != 10) {
				this.activity.submitLevelResult(1, 0);
			} else {
				this.activity.fetchNextQuestion(6);
			}
		} else {
			this.activity.handler.post(new PanDismissFinishLoopRunnableB(this));
		}
	}

	PanQuestLoopThreadB(questPanActivity questPanActivity) {
		this.activity = questPanActivity;
	}

	final questPanActivity activity;
}
