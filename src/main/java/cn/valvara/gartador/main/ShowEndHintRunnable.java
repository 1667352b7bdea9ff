/*
 * Posted half a second after StartDemoSaveRunnable, while the demo QR code is on screen. It shows
 * a hint and queues the next step, reaching the activity through four parent hops.
 */
package cn.valvara.gartador.main;

/**
 * 展示阶段 - 提示名片已生成
 * 
 * 
 */

final class ShowEndHintRunnable implements Runnable {
	
	final StartDemoSaveRunnable parent;

	ShowEndHintRunnable(StartDemoSaveRunnable parent) {
		this.parent = parent;
	}

	public final void run() {
		parent.parent.parent.parent.activity.demoPlayer.animateHint("以上便是您的名片", 8.0, 0.0, -6.0, -4.0, 1000);
		// 2.5秒后提示返回列表
		parent.parent.parent.parent.activity.mainHandler.postDelayed(new ShowReturnHintRunnable(this),
				2500);
	}
}
