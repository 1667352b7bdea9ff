/*
 * Creates a new TimeGalleryAdapter for the activity, stores it as teamSession and sets it on
 * memberListView, replacing any earlier adapter.
 */
package cn.gartador.more;

/**
 * 成员列表更新
 */
final class SetAdapterTask implements Runnable {

	final MemberListFetcher fetcher;

	SetAdapterTask(MemberListFetcher fetcher) {
		this.fetcher = fetcher;
	}

	@Override
	public final void run() {
		this.fetcher.activity.teamSession = new TimeGalleryAdapter(this.fetcher.activity);
		this.fetcher.activity.memberListView
				.setAdapter(this.fetcher.activity.teamSession);
	}
}
