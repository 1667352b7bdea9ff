package cn.valvara.gartador.welcome;

import android.view.View;

final class SetupListRunnable implements Runnable {
	final CustomQueryThread queryThread;

	SetupListRunnable(CustomQueryThread queryThread) {
		this.queryThread = queryThread;
	}

	/**
	 * Shows the layer, binds a fresh adapter to the back list and wires its clicks, then queues
	 * the dialog dismissal behind this setup.
	 */
	@Override
	public final void run() {
		queryThread.parent.activity.layerLayout.setVisibility(View.VISIBLE);
		ItemListAdapter listAdapter = new ItemListAdapter(queryThread.parent.activity);
		queryThread.parent.activity.backListView.setAdapter(listAdapter);
		queryThread.parent.activity.backListView
				.setOnItemClickListener(new ListItemClickListener(this));
		queryThread.parent.activity.handler.post(new DismissDialogTask(this));
	}
}
