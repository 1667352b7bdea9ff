/*
 * Demo step that animates the "点击返回退出" hint and, 1500 ms later, posts ThanksDemoRunnable on the
 * activity's handler.
 */
package cn.valvara.gartador.member;

final class ExitHintRunnable implements Runnable {
	ExitHintRunnable(CreateSuccessRunnable createSuccessRunnable) {
		previous = createSuccessRunnable;
	}

	@Override
	public final void run() {
		previous.parent.step6.step5.step4.step3.step2.step1.activity.demoGuide
				.animateHint("点击返回退出", 3, -6, -4, -9, 1000);
		previous.parent.step6.step5.step4.step3.step2.step1.activity.handler
				.postDelayed(new ThanksDemoRunnable(this), 1500);
	}

	final CreateSuccessRunnable previous;
}
