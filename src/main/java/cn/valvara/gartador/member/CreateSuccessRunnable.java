/*
 * One timed step of the demo chain: shows a "创建成功" toast, animates a hint on demoGuide, and after
 * 1000 ms posts ExitHintRunnable. The activity is reached through the chain of earlier step
 * objects.
 */
package cn.valvara.gartador.member;

import android.widget.Toast;

final class CreateSuccessRunnable implements Runnable {
	CreateSuccessRunnable(GuideStep7Task step7) {
		parent = step7;
	}

	@Override
	public final void run() {
		Toast.makeText(
				parent.step6.step5.step4.step3.step2.step1.activity.getApplicationContext(),
				"创建成功", Toast.LENGTH_SHORT).show();
		parent.step6.step5.step4.step3.step2.step1.activity.demoGuide
				.animateHint("点击确定创建", 10, 3, -7, -4, 1000);
		parent.step6.step5.step4.step3.step2.step1.activity.handler.postDelayed(
				new ExitHintRunnable(this), 1000);
	}

	final GuideStep7Task parent;
}
