/*
 * Closes questDialog and puts the under-review message in comeText; posted for a king field whose
 * '-' suffix is not "none".
 */
package cn.valvara.gartador.main;

/**
 * 提示擂题正在审核中
 */
final class GlReviewingRunnable implements Runnable {
	GlReviewingRunnable(GlLoadThread owner) {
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
				.setText("擂题正在接受审核中");
	}
}
