/*
 * UI-thread task for a failed connection in TeamSubmitThread. It dismisses the activity's progress
 * dialog, ignoring any error from that, then shows a short connection-failure toast.
 */
package cn.gartador.more;

import android.widget.Toast;

final class ConnectFailRunnable implements Runnable {

	final TeamSubmitThread owner;

	ConnectFailRunnable(TeamSubmitThread tDialogController){
		owner = tDialogController;
	}

	@Override
	public final void run() {
		try {
			this.owner.holder.activity.progressDialog.dismiss();
		} catch (Exception e) {
		}
		Toast.makeText(this.owner.holder.activity.getApplicationContext(),
				"连接失败,请检查网络或稍后再试" , Toast.LENGTH_SHORT).show();
	}
}
