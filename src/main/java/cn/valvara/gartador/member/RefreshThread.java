/*
 * Worker half of a refresh: selects all members or resets the selection according to
 * isAllSelected, then posts RefreshDoneRunnable, which flips that flag only afterwards.
 */
package cn.valvara.gartador.member;

final class RefreshThread extends Thread {
	RefreshThread(RefreshClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public final void run() {
		if (clickListener.activity.isAllSelected)
			GroupActivity.selectAllMembers(clickListener.activity);
		else
			clickListener.activity.resetSelection();
		clickListener.activity.handler.post(new RefreshDoneRunnable(this));
	}

	final RefreshClickListener clickListener;
}
