/*
 * Handles a tap on a group row's action icon. It shows a progress dialog and saves it in
 * activity.progressDlg, so the runnables posted by GroupJoinThread can close it later. When the
 * network is up it starts GroupJoinThread; otherwise it closes the dialog straight away and shows
 * a no-network toast.
 */
package cn.valvara.gartador.member;

import android.view.View;
import android.widget.Toast;

import cn.valvara.gartador.dialog.DialogUtil;
import cn.valvara.gartador.dialog.NetworkUtil;

final class GroupOpenClickListener implements View.OnClickListener {
	private final int position;
	final MemberAdapter adapter;

	GroupOpenClickListener(MemberAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;

	}

	public final void onClick(View v) {
		
		// Stored on the activity rather than held locally, because DismissDialogRunnable and
		// JoinTimeoutRunnable reach it through that field.
		adapter.activity.progressDlg = DialogUtil.createProgressDialog(
				adapter.activity,  "读取中", "读取中,请稍等...");
		try{
			// show() is wrapped in a catch, so a dialog that cannot be shown does not stop the
			// join from starting.
			adapter.activity.progressDlg.show();
		}catch (Exception e) {
			
		}
		
		if (NetworkUtil.isNetworkAvailable(adapter.activity)) {
			new GroupJoinThread(this,position).start();
			

		} else {
			if (adapter.activity.progressDlg != null && adapter.activity.progressDlg.isShowing())
			{
				try{
					adapter.activity.progressDlg.dismiss();
				}catch (Exception e) {
					
				}
			}
			
			Toast.makeText(adapter.activity, "无网络", Toast.LENGTH_SHORT).show();

		}
		
	}
}
