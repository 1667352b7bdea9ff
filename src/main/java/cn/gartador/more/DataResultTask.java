/*
 * Parses a member reply of the form "OK|a~~b~~c" on the handler and appends each entry to
 * memberList. Any reply that does not start with "OK" and carry a second part shows a no-data
 * toast and clears the list.
 */
package cn.gartador.more;

import android.util.Log;
import android.widget.Toast;

/**
 * 处理获取成员列表的结果
 */
final class DataResultTask implements Runnable {

	final LoadDataThread loader;

	private final String response;

	DataResultTask(LoadDataThread loadDataThread, String response) {
		this.loader = loadDataThread;
		this.response = response;
	}

	@Override
	public final void run() {
		this.loader.activity.loadDialog.dismiss();
		// split takes a regular expression, so the pipe must be escaped. A reply with no "|"
		// yields one part and falls to the else branch.
		String parts[] = this.response.split("\\|");
		// The length check guards parts[1]. For example, "OK|a~~b" splits to ["OK", "a~~b"], and
		// the loop then adds "a" and "b".
		if (parts[0].equals("OK") && parts.length > 1) {
			Log.d("test", "sp长:" + parts[1].length());
			// One character or less means no members. Every branch ends by posting the createRefreshRunnable
			// runnable, so the list refresh always follows.
			if (parts[1].length() > 1) {
				String entries[] = parts[1].split("~~");
				String member = "";
				String as2[] = entries;
				int len = as2.length;
				for (int idx = 0; idx < len; idx++) {
					String s = as2[idx];
					member = s;
					// This path appends without clearing memberList first, so entries already in
					// the list stay ahead of the new ones.
					this.loader.activity.memberList.add(member);
				}

			} else {
				Toast.makeText(this.loader.activity, "无数据",
						Toast.LENGTH_SHORT).show();
				this.loader.activity.memberList.clear();
			}
			this.loader.activity.uiHandler.post(this.loader.activity.createRefreshRunnable());
		} else {
			Toast.makeText(this.loader.activity, "无数据", Toast.LENGTH_SHORT)
					.show();
			this.loader.activity.memberList.clear();
			this.loader.activity.uiHandler.post(this.loader.activity.createRefreshRunnable());
		}
	}
}
