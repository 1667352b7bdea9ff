/*
 * Reports a failed MemberListFetcher load by closing the loading dialog and showing a
 * no-information toast. pendingList is left unchanged.
 */
package cn.gartador.more;

import android.widget.Toast;

/**
 * 加载失败
 */
final class LoadErrorTask implements Runnable {

	final MemberListFetcher fetcher;

	LoadErrorTask(MemberListFetcher fetcher) {
		this.fetcher = fetcher;
	}

	@Override
	public final void run() {
		this.fetcher.activity.loadDialog.dismiss();
		Toast.makeText(this.fetcher.activity, "无信息", Toast.LENGTH_SHORT).show();
	}
}
