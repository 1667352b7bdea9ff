package cn.valvara.gartador.welcome;

import android.view.View;
import android.widget.AdapterView;

final class ListItemClickListener implements AdapterView.OnItemClickListener {
	final SetupListRunnable setupRunnable;

	ListItemClickListener(SetupListRunnable setupRunnable) {
		this.setupRunnable = setupRunnable;
	}

	/**
	 * Each tap starts its own download thread for that row; repeated taps start several threads,
	 * which ItemDownloadThread runs one at a time.
	 */
	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		new ItemDownloadThread(this, position).start();
	}
}
