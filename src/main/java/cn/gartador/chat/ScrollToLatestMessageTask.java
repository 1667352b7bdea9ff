package cn.gartador.chat;

import android.util.Log;
import android.widget.Toast;

import cn.valvara.gartador.security.crypto.VibrateHelper;

/**
 * Alerts about new messages the user cannot see: if the list's last visible position differs from
 * fileItems.size() minus unreadCount, it shows a toast and vibrates for 200 ms. With 20 items and
 * 3 new ones, no alert is given only when position 17 is the last one visible.
 */
final class ScrollToLatestMessageTask implements Runnable {

	ScrollToLatestMessageTask(ChatActivity chatActivity, int i) {
		activity = chatActivity;
		unreadCount = i;
	}

	public final void run() {
		Log.d("tag", (new StringBuilder("n:")).append(unreadCount).toString());
		Log.d("tag", (new StringBuilder(
				String.valueOf(activity.historyListView
						.getLastVisiblePosition()))).append("=?").append(
				activity.fileItems.size() - unreadCount).toString());
		if (activity.historyListView.getLastVisiblePosition() != activity.fileItems
				.size()
				- unreadCount) {
			Toast.makeText(activity.getApplicationContext(), "有新的信息进入", Toast.LENGTH_SHORT)
					.show();
			new VibrateHelper();
			VibrateHelper.vibrate2(activity, 200L);
		}
	}

	private final int unreadCount;
	final ChatActivity activity;
}
