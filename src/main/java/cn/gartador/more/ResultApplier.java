/*
 * UI-thread handler for a decoded FetchThread reply. It first dismisses the deleteDialog. A reply
 * such as "OK|a~~b~~c" has each "~~"-separated item appended to pendingList before refreshTask()
 * is posted. Any other reply shows a short 无信息 ("no information") toast, clears pendingList and
 * posts the same refresh, so the view is redrawn on every path.
 */
package cn.gartador.more;

import android.widget.Toast;

final class ResultApplier implements Runnable {
	final FetchThread fetchThread;

	public final void run() {
		fetchThread.task.owner.parent.outer.activity.deleteDialog.dismiss();
		// split takes a regular expression, so the pipe is escaped; a reply without any pipe
		// yields a single part, the whole message.
		String[] parts = message.split("\\|");
		// an OK reply without a second '|' field, or with a field of one character or less, counts as
		// no information
		if (parts[0].equals("OK")) {
			if (parts.length > 1 && parts[1].length() > 1) {
				// For example "OK|x~~y" gives items x and y; they are appended, so entries already
				// in pendingList stay in front of them.
				String[] items = parts[1].split("~~");
				int j = 0;
				int k = items.length;
				while (j < k) {
					String item = items[j];
					fetchThread.task.owner.parent.outer.activity.pendingList.add(item);
					j++;
				}
				
				fetchThread.task.owner.parent.outer.activity.uiHandler.post(fetchThread.task.owner.parent.outer.activity.refreshTask());
			} else {
				Toast.makeText(
						fetchThread.task.owner.parent.outer.activity,
						"无信息", Toast.LENGTH_SHORT)
						.show();
				fetchThread.task.owner.parent.outer.activity.pendingList
						.clear();
				fetchThread.task.owner.parent.outer.activity.uiHandler.post(fetchThread.task.owner.parent.outer.activity.refreshTask());
			}
		} else {
			Toast.makeText(
					fetchThread.task.owner.parent.outer.activity,
					"无信息", Toast.LENGTH_SHORT).show();
			fetchThread.task.owner.parent.outer.activity.pendingList.clear();
			fetchThread.task.owner.parent.outer.activity.uiHandler.post(fetchThread.task.owner.parent.outer.activity.refreshTask());
		}
	}

	/**
	 * The decoded reply handed over by FetchThread, read only in run.
	 */
	private final String message;

	ResultApplier(FetchThread fetchThread2, String message) {
		this.fetchThread = fetchThread2;
		this.message = message;
	}
}
