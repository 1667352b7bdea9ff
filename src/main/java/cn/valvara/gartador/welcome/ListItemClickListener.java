package cn.valvara.gartador.welcome;

import android.view.View;
import android.widget.AdapterView;

final class ListItemClickListener implements AdapterView.OnItemClickListener {
	final SetupListRunnable setupRunnable;

	ListItemClickListener(SetupListRunnable setupRunnable) {
		this.setupRunnable = setupRunnable;
	}

	/**
	 * Each tap starts its own download thread for that row, so repeated taps start parallel
	 * threads.
	 */
	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		new ItemDownloadThread(this, position).start();
	}
}
