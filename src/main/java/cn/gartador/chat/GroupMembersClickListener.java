/*
 * Handles a tap on a group entry in the member list. It opens a progress dialog, then starts a
 * ChatFetchThread for this row if the network is available. The thread's later tasks close the
 * dialog through the progressDialog field.
 */
package cn.gartador.chat;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import cn.valvara.gartador.dialog.DialogUtil;
import cn.valvara.gartador.dialog.NetworkUtil;

final class GroupMembersClickListener implements View.OnClickListener {
	final MemberAdapter parent;

	private final int position;

	/**
	 * Set on every click; the fetch thread's posted tasks read it to close the dialog.
	 */
	ProgressDialog progressDialog;

	GroupMembersClickListener(MemberAdapter chatNotifier, int position) {
		this.parent = chatNotifier;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		progressDialog = DialogUtil.createProgressDialog(parent.activity,
				"读取中", "读取中,请稍等...");
		try {
			// A failure to show the dialog is swallowed, so the fetch or the offline toast still
			// happens.
			progressDialog.show();
		} catch (Exception e) {
		}

		if (NetworkUtil.isNetworkAvailable(parent.activity)) {
			(new ChatFetchThread(this, position)).start();
		} else {
			// Without a network no thread starts, so the dialog is closed here or it would stay
			// open.
			if (progressDialog != null && progressDialog.isShowing()) {
				try {
					progressDialog.dismiss();
				} catch (Exception e) {
				}
			}
			Toast.makeText(parent.activity, "无网络", Toast.LENGTH_SHORT).show();
		}
	}
}
