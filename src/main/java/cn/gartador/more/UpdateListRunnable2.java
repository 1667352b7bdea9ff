/*
 * Posted by FetchResultThread after a non-error query; on the UI thread it picks the label for the
 * member selection from finalList, then dismisses the loading dialog.
 */
package cn.gartador.more;

import android.util.Log;

import java.util.Iterator;

final class UpdateListRunnable2 implements Runnable {

	final FetchResultThread fetchThread;

	UpdateListRunnable2(FetchResultThread FetchResultThread) {
		fetchThread = FetchResultThread;
	}

	public final void run() {
		int i = 0;
		// The first entry without the "{部门}" marker sets the default label to its text from the
		// first "-" onward, dash included: for example, "abc-def" gives "-def". If that entry has
		// no dash, the label is left as it is.
		for (Iterator<?> iterator = fetchThread.activity.finalList.iterator(); iterator
				.hasNext();) {
			String s = (String) iterator.next();
			if (s.indexOf("{部门}") == -1) {
				Log.d("offline",
						(new StringBuilder("list:")).append(
								(String) fetchThread.activity.finalList.get(0)).toString());
				Log.d("offline",
						(new StringBuilder("list:")).append(
								(String) fetchThread.activity.finalList.get(0)).toString());
				if (s.indexOf("-") != -1) {
					fetchThread.activity.tgLayLabel.setText(s.substring(s.indexOf("-")));
				}
				break;
			}
		}

		// An entry whose text before the first ")[" matches fileName (the passed name cut the same
		// way) replaces the default label and records the index in retryCount.
		if (fetchThread.activity.fileName != null) {
			// i is never advanced in the loop above, so this scan starts at index 0; an exception
			// on one entry is logged and the scan moves on to the next entry.
			for (; i < fetchThread.activity.finalList.size(); i++) {
				try {
					if (((String) fetchThread.activity.finalList.get(i)).split("\\)\\[")[0]
							.equals(fetchThread.activity.fileName)) {
						fetchThread.activity.retryCount = i;
						fetchThread.activity.tgLayLabel.setText(((String) fetchThread.activity.finalList
								.get(i)).substring(12,
								((String) fetchThread.activity.finalList.get(i))
										.indexOf("-")));
						break;
					}
				} catch (Exception exception) {
					Log.e("offline", "err", exception);
				}
			}
		}
		// Any exception from dismiss is ignored, so the runnable always reaches its end.
		try {
			fetchThread.activity.loadingDialog.dismiss();
		} catch (Exception e) {
		}
		return;
	}
}
