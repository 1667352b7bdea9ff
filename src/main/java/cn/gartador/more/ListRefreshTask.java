/*
 * Moves memberList into pendingList, replacing what pendingList held, then empties memberList and
 * notifies teamSession so the list redraws.
 */
package cn.gartador.more;

/**
 * 成员列表更新
 */
final class ListRefreshTask implements Runnable {

	final tgActivity activity;

	ListRefreshTask(tgActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.activity.pendingList.clear();
		this.activity.pendingList.addAll(this.activity.memberList);
		this.activity.memberList.clear();
		this.activity.teamSession.notifyDataSetChanged();
	}
}
