/*
 * Closes the progress dialog and shows a short failure toast. The toast still appears if
 * dismissing throws, because that exception is ignored.
 */
package cn.valvara.gartador.friend;

import android.widget.Toast;

final class LoadFailedTask implements Runnable {
	LoadFailedTask(GRgetActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		try {
			activity.progressDialog.dismiss();
		} catch (Exception e) {
		}
		Toast.makeText(activity.getApplicationContext(),
				"获取信息失败", Toast.LENGTH_SHORT).show();
	}

	final GRgetActivity activity;
}
