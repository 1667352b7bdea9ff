package cn.gartador.more;

import android.view.View;
import android.widget.AdapterView;

final class FileItemClickListener implements AdapterView.OnItemClickListener {
	final offlinefileActivity activity;

	FileItemClickListener(offlinefileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent,
			View view, int position, long id) {
		// The dialog closes on every pick. Loading restarts and retryCount resets to 0 only when a
		// different team is picked. Errors are ignored.
		try {
			String current = this.activity.teamView.getText()
					.toString();
			this.activity.gridDialog
					.dismiss();
			this.activity.gridDialog = null;
			if (!current
					.equals(this.activity.allTeams.get(position))) {
				this.activity.teamView
						.setText((CharSequence) this.activity.allTeams
								.get(position));
				this.activity.startLoading();
				this.activity.retryCount = 0;
			}
		} catch (Exception e) {
		}
	}
}
