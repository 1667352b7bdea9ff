/*
 * Only closes questDialog; QuestSelectStartThread posts it when the local database already holds a
 * quest row.
 */
package cn.valvara.gartador.main;

final class DismissOnlyRunnable implements Runnable {
	DismissOnlyRunnable(QuestSelectStartThread owner) {
		this.owner = owner;
	}

	final QuestSelectStartThread owner;

	@Override
	public final void run() {
		try {
			this.owner.owner.selectActivity.questDialog.dismiss();
		} catch (Exception e) {
		}
	}
}
