/*
 * Handles a click on a list entry's join action. It hides the popup layer with a slide-out
 * animation and shows a loading dialog stored on the activity. It then starts a JoinGroupThread
 * for the clicked position, or, with no network, closes the dialog and shows a "no network" toast.
 */
package cn.valvara.gartador.main;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import cn.valvara.gartador.R;
import cn.valvara.gartador.dialog.DialogUtil;
import cn.valvara.gartador.dialog.NetworkUtil;

final class JoinGroupListener implements View.OnClickListener {

	final MCListAdapter adapter;
	
	// 选择的位置
	private final int position;
	
	JoinGroupListener(MCListAdapter adapter,int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	public final void onClick(View v) {
		adapter.activity.popupLayer.setAnimation(AnimationUtils.loadAnimation(adapter.activity
				.getApplicationContext(), R.anim.push_left_out));
		adapter.activity.popupLayer.setVisibility(View.GONE);

		adapter.activity
				.loadingDialog = DialogUtil.createProgressDialog(adapter.activity, "读取中",
				"读取中,请稍等...");
		try {
			adapter.activity
					.loadingDialog.show();
		} catch (Exception e) {
		}
		boolean networkAvailable = NetworkUtil.isNetworkAvailable(adapter.activity);
		if (networkAvailable) {
			JoinGroupThread joinGroupThread = new JoinGroupThread(this,position);
			joinGroupThread.start();
		} else {
			// The dialog is shown before the network check, so this offline branch must close it
			// again or it would stay on screen.
			if (adapter.activity.loadingDialog != null
					&& adapter.activity.loadingDialog.isShowing()) {
				try {
					adapter.activity.loadingDialog.dismiss();
				} catch (Exception e) {
				}
			}
			Toast.makeText(adapter.activity, "无网络",
					Toast.LENGTH_SHORT).show();
		}
	}
}
