package cn.valvara.gartador.member;

import android.widget.Toast;

/**
 * First step of the timed demo: toast and hint now, then ExitHintRunnable after 1000 ms.
 */
final class CreateSuccessRunnable implements Runnable {
	CreateSuccessRunnable(GuideStep7Task step7) {
		parent = step7;
	}

	@Override
	public final void run() {
		Toast.makeText(
				parent.prev.prev.prev.prev.prev.prev.prev.getApplicationContext(),
				"创建成功", Toast.LENGTH_SHORT).show();
		parent.prev.prev.prev.prev.prev.prev.prev.demoHelper
				.showHint("点击确定创建", 10, 3, -7, -4, 1000);
		parent.prev.prev.prev.prev.prev.prev.prev.handler.postDelayed(
				new ExitHintRunnable(this), 1000);
	}

	final GuideStep7Task parent;
}
