/*
 * Starts logout from a dialog button. It closes the dialog, shows a progress dialog and starts
 * LogoutThread. progressDialog is set before the thread starts, because each logout redirect
 * dismisses it.
 */
package cn.valvara.gartador.main;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import cn.valvara.gartador.dialog.DialogUtil;

final class LogoutClickListener implements DialogInterface.OnClickListener {
	final MCActivity activity;
	ProgressDialog progressDialog;

	LogoutClickListener(MCActivity mCActivity) {
		this.activity = mCActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.progressDialog = DialogUtil.createProgressDialog(this.activity,
				"登出", "登出中,请稍等...");
		this.progressDialog.show();
		new LogoutThread(this).start();
	}
}
