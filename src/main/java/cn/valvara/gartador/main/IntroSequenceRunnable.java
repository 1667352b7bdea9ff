/*
 * Second demo step, posted one second after ShowIntroRunnable. It shows a long hint and queues the
 * seven field-filling steps and the tap hint on the main handler all at once, not one after
 * another. Each delay counts from this run, so if the intro starts at t=0 the fields fill at 2 s
 * through 8 s and the tap hint appears at 9.5 s. Every queued step keeps this object as its parent
 * and reaches the activity through parent.parent.
 */
package cn.valvara.gartador.main;

/**
 * 引导序列启动器 - 延迟后开始分步填充文字
 * 
 * 
 */
final class IntroSequenceRunnable implements Runnable {

	final ShowIntroRunnable parent;

	IntroSequenceRunnable(ShowIntroRunnable parent) {
		this.parent = parent;
	}

	public final void run() {
		// 提示持续8秒
		parent.activity.demoPlayer.animateHint("首先输入个人信息", -2.0, -2.0, -6.0, 4.0, 8000);
		// 第1个字段 － 1秒后显示
		parent.activity.mainHandler.postDelayed(new ShowTitleTextRunnable(this), 1000);
		// 第2个字段：单位 － 2秒后显示
		parent.activity.mainHandler.postDelayed(new ShowCompanyTextRunnable(this),
				2000);
		// 第3个字段：电话 － 3秒后显示
		parent.activity.mainHandler.postDelayed(new ShowPhoneTextRunnable(this), 3000);
		// 第4个字段：邮箱 － 4秒后显示
		parent.activity.mainHandler.postDelayed(new ShowEmailTextRunnable(this), 4000);
		// 第5个字段：网址 － 5秒后显示
		parent.activity.mainHandler.postDelayed(new ShowWebsiteTextRunnable(this), 5000);
		// 第6个字段：地址 － 6秒后显示
		parent.activity.mainHandler.postDelayed(new ShowCityTextRunnable(this), 6000);
		// 第7个字段：备注 － 7秒后显示
		parent.activity.mainHandler.postDelayed(new ShowSloganTextRunnable(this), 7000);
		// 全部填完后，提示点击生成 － 8.5秒后
		parent.activity.mainHandler.postDelayed(new ShowTapHintRunnable(this), 8500);
	}
}
