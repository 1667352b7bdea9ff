/*
 * Demo step that animates the "谢谢观看演示" hint and, 2000 ms later, posts ResetFormRunnable to end the
 * demo.
 */
package cn.valvara.gartador.member;

final class ThanksDemoRunnable implements Runnable {
	ThanksDemoRunnable(ExitHintRunnable exitHintRunnable) {
		previous = exitHintRunnable;
	}

	@Override
	public final void run() {
		previous.previous.parent.step6.step5.step4.step3.step2.step1.activity.demoGuide
				.animateHint("谢谢观看演示", -6, 0, -9, 4, 1000);
		previous.previous.parent.step6.step5.step4.step3.step2.step1.activity.handler
				.postDelayed(new ResetFormRunnable(this), 2000);
	}

	final ExitHintRunnable previous;
}
