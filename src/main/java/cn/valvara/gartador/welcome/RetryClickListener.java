/*
 * Takes over the list's clicks once ItemDownloadThread has the two file names. Tapping a row whose
 * status is not "OK" marks it "down", posts a refresh that hides the button, and starts a
 * FileDownloadThread for that row.
 */
package cn.valvara.gartador.welcome;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

final class RetryClickListener implements AdapterView.OnItemClickListener {
	final ItemDownloadThread thread;

	RetryClickListener(ItemDownloadThread thread) {
		this.thread = thread;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// Rows already OK ignore taps; any other status, such as "ERROR" or "down", starts a new
		// download.
		if (!((String) thread.clickListener.setupRunnable.queryThread.host.activity.items
				.get(position)).equals("OK")) {
			Log.d("test",
					new StringBuilder().append("下载?")
							.append(
									(String) thread.clickListener.setupRunnable.queryThread.host.activity.items
											.get(position))
							.toString());
			thread.clickListener.setupRunnable.queryThread.host.activity.items.set(position, "down");
			thread.clickListener.setupRunnable.queryThread.host.activity.handler
					.post(new RefreshHideRunnable(this));
			new FileDownloadThread(this, position).start();
		}
	}
}
