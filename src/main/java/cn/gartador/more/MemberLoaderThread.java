package cn.gartador.more;

/**
 * 成员列表加载线程 - 加载成员后通过 Handler 显示成员选择对话框
 */
final class MemberLoaderThread extends Thread {
	final WFSendActivity activity;

	MemberLoaderThread(WFSendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Loading runs off the UI thread. The dialog task is posted only after loadMembers returns.
		WFSendActivity.loadMembers(activity);
		activity.handler.post(new MemberDialogTask(this));
	}
}
