/*
 * Shows a progress dialog and starts a SearchWorkerThread to filter the file list; the dialog is
 * created on the first click and reused afterwards.
 */
package cn.valvara.gartador.friend;

import android.app.ProgressDialog;
import android.view.View;

final class SearchClickListener implements View.OnClickListener {
	final fileManeger owner;

	SearchClickListener(fileManeger owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		if (owner.progressDialog == null) {
			owner.progressDialog = new ProgressDialog(owner);
			owner.progressDialog.setMessage("搜索中,请稍等...");
		}
		try {
			owner.progressDialog.show();
		} catch (Exception e) {
		}

		// Each click starts a new thread; SearchDoneRunnable dismisses the dialog.
		Thread t = new SearchWorkerThread(this);
		t.start();
	}
}
