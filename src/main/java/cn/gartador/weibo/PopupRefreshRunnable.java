package cn.gartador.weibo;


final class PopupRefreshRunnable implements Runnable {
	final wyNewsActivity activity;

	PopupRefreshRunnable(wyNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (activity.popAdapter != null) {
			activity.popAdapter.notifyDataSetChanged();
		}
		new UpdateBadgeRunnable2(activity).run();
	}
}
