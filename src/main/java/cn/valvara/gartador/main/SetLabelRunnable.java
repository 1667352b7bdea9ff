/*
 * Walks four owner links up from GuideStepsRunnable to reach the activity and sets fixed text on
 * its field a.
 */
package cn.valvara.gartador.main;

final class SetLabelRunnable implements Runnable {
	final GuideStepsRunnable owner;

	SetLabelRunnable(GuideStepsRunnable runnable) {
		owner = runnable;
	}

	@Override
	public final void run() {
		owner.owner.owner.owner.activity.a.setText("示例单位");
	}
}
