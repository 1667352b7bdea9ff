/*
 * Demo step run on the activity's handler. It reaches the activity through the owner and
 * controller references of its GetTodayRecordTask, fills the list and schedules the thanks step.
 */
package cn.valvara.gartador.main;

/**
 * 加载演示客户
 * 
 */
final class LoadDemoRunnable implements Runnable {

	final GetTodayRecordTask parent;

	LoadDemoRunnable(GetTodayRecordTask parent) {
		this.parent = parent;
	}

	public final void run() {
		// 显示所有演示客户在列表中
		parent.owner.owner.controller.owner.owner.owner.activity.showCustomers(
				CLActivity.demoCustomers());
		// 2秒后提示"谢谢观看演示"
		parent.owner.owner.controller.owner.owner.owner.activity.handler.postDelayed(new ShowThanksRunnable(this),
				2000);
	}
}
