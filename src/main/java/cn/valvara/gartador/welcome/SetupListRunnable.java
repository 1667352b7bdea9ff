/*
 * Shows the layer layout and fills the back list view with a new ItemListAdapter over the
 * activity. It installs ListItemClickListener, so a tap starts ItemDownloadThread for that entry.
 * It then queues DismissDialogTask on the handler to run after this setup.
 */
package cn.valvara.gartador.welcome;

import android.view.View;

final class SetupListRunnable implements Runnable {
	final CustomQueryThread queryThread;

	SetupListRunnable(CustomQueryThread queryThread) {
		this.queryThread = queryThread;
	}

	@Override
	public final void run() {
		queryThread.host.activity.layerLayout.setVisibility(View.VISIBLE);
		ItemListAdapter listAdapter = new ItemListAdapter(queryThread.host.activity);
		queryThread.host.activity.backListView.setAdapter(listAdapter);
		queryThread.host.activity.backListView
				.setOnItemClickListener(new ListItemClickListener(this));
		queryThread.host.activity.handler.post(new DismissDialogTask(this));
	}
}
