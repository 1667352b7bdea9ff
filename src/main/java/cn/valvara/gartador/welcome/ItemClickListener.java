/*
 * Handles a tap on a status row whose value is not "OK". It marks the row "down", posts
 * RefreshListTask to redraw the list and hide the OK button, and starts DownloadItemThread for
 * that index. Rows already "OK" are ignored.
 */
package cn.valvara.gartador.welcome;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener implements AdapterView.OnItemClickListener {
	final DownloadImagesThread downloadThread;

	ItemClickListener(DownloadImagesThread imgThread) {
		downloadThread = imgThread;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int index, long id) {
		if (!((String) downloadThread.queryThread.host.activity.items.get(index)).equals("OK")) {
			Log.d("test", "下载?" + (String) downloadThread.queryThread.host.activity.items.get(index));
			downloadThread.queryThread.host.activity.items.set(index, "down");
			downloadThread.queryThread.host.activity.handler.post(new RefreshListTask(this));
			(new DownloadItemThread(this, index)).start();
		}
	}
}
