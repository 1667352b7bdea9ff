/*
 * Demo step that shows a closing hint through the activity's bg field. It posts
 * ResetListStateRunnable 1.5 seconds later on the same handler LoadDemoRunnable used.
 */
package cn.valvara.gartador.main;

final class ShowThanksRunnable implements Runnable {

	final LoadDemoRunnable parent;

	ShowThanksRunnable(LoadDemoRunnable parent) {
		this.parent = parent;
	}

	public final void run() {
		parent.parent.owner.owner.controller.owner.owner.owner.activity.bg.animateHint("谢谢观看演示", 2.0, 2.0, 8.0, 3.0, 1000);
		parent.parent.owner.owner.controller.owner.owner.owner.activity.handler.postDelayed(new ResetListStateRunnable(this),
				1500);
	}
}
