/*
 * Reports a MemberListFetcher timeout by closing the loading dialog and showing a toast. The
 * fetcher's SetAdapterTask still runs after it.
 */
package cn.gartador.more;

import android.widget.Toast;

/**
 * 加载超时
 */
final class LoadTimeoutTask implements Runnable {

	final MemberListFetcher fetcher;

	LoadTimeoutTask(MemberListFetcher fetcher) {
		this.fetcher = fetcher;
	}

	@Override
	public final void run() {
		this.fetcher.activity.loadDialog.dismiss();
		Toast.makeText(this.fetcher.activity, "加载超时", Toast.LENGTH_SHORT).show();
	}
}
