/*
 * Closes questDialog and puts the waiting message in comeText; posted when the field lacks both
 * the "king" prefix and "$$".
 */
package cn.valvara.gartador.main;

/**
 * 提示正在等待擂主出题
 */
final class GlWaitingRunnable implements Runnable {
	GlWaitingRunnable(GlLoadThread owner) {
		this.owner = owner;
	}

	final GlLoadThread owner;

	@Override
	public final void run() {
		try {
			this.owner.listener.activity.questDialog.dismiss();
		} catch (Exception e) {
		}
		this.owner.listener.activity.comeText
				.setText("正在等待擂主出题之中");
	}
}
