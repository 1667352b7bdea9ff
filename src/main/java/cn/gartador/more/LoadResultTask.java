/*
 * Parses a MemberListFetcher reply of the form "OK|a~~b" and appends each entry to pendingList. A
 * body of one character or less shows a no-data toast. Any other reply shows a no-information
 * toast.
 */
package cn.gartador.more;

import android.util.Log;
import android.widget.Toast;

/**
 * 处理获取成员列表的结果
 */
final class LoadResultTask implements Runnable {

	final MemberListFetcher fetcher;

	private final String response;

	LoadResultTask(MemberListFetcher fetcher, String response) {
		this.fetcher = fetcher;
		this.response = response;
	}

	@Override
	public final void run() {
		this.fetcher.activity.loadDialog.dismiss();
		Log.d("test", "加载:" + this.response);
		String parts[] = this.response.split("\\|");
		Log.d("test", "加载:" + parts[0]);
		// Checking parts.length guards parts[1]; "OK|a~~b" splits to ["OK", "a~~b"], and the loop
		// then adds "a" and "b".
		if (parts[0].equals("OK") && parts.length > 1) {
			if (parts[1].length() > 1) {
				String entries[] = parts[1].split("~~");
				String entry = "";
				String as2[] = entries;
				int len = as2.length;
				for (int idx = 0; idx < len; idx++) {
					String s = as2[idx];
					entry = s;
					// pendingList is not cleared first and no refresh is posted here. The
					// SetAdapterTask that the fetcher posts next rebuilds the adapter.
					this.fetcher.activity.pendingList.add(entry);
				}

			} else {
				Toast.makeText(this.fetcher.activity, "无数据",
						Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(this.fetcher.activity, "无信息", Toast.LENGTH_SHORT)
					.show();
		}
	}
}
