package cn.gartador.more;

import android.util.Log;
import android.widget.Toast;

/**
 * 处理获取成员列表的结果
 */
final class DataResultTask implements Runnable {

	final LoadDataThread loader;

	private final String response;

	DataResultTask(LoadDataThread loadDataThread, String s) {
		this.loader = loadDataThread;
		response = s;
	}

	@Override
	public final void run() {
		this.loader.activity.loadDialog.dismiss();
		String as[] = this.response.split("\\|");
		// Expects "OK|a~~b". Any other reply clears memberList, so the refresh shows nothing
		// stale.
		if (as[0].equals("OK") && as.length > 1) {
			Log.d("test", "sp长:" + as[1].length());
			// One character or less means no members. Every branch ends by posting the createRefreshRunnable
			// runnable, so the list refresh always follows.
			if (as[1].length() > 1) {
				String as1[] = as[1].split("~~");
				String member = "";
				String as2[] = as1;
				int len = as2.length;
				for (int idx = 0; idx < len; idx++) {
					String s = as2[idx];
					member = s;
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
