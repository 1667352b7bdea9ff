package cn.gartador.weibo;


final class RefreshDetailThread extends Thread {
	final wyNewsActivity activity;

	RefreshDetailThread(wyNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		wyNewsActivity.fetchBlogDetail(activity, activity.firstId, activity.lastId);
		activity.handler.post(new Runnable() {
			public void run() {
				activity.blogAdapter.notifyDataSetChanged();
			}
		});
	}
}
