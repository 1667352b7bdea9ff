package cn.gartador.more;

import android.widget.Toast;

final class ConnectFailRunnable implements Runnable {

	final TeamDialogController owner;

	ConnectFailRunnable(TeamDialogController tDialogController){
		owner = tDialogController;
	}

	@Override
	public final void run() {
		// The dismiss comes first, with failures ignored, so the toast still shows even if
		// dismissing throws.
		try {
			this.owner.controller.activity.progressDialog.dismiss();
		} catch (Exception localException1) {
		}
		Toast.makeText(this.owner.controller.activity.getApplicationContext(),
				"连接失败,请检查网络或稍后再试" , 0).show();
	}
}
