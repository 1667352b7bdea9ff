/*
 * Closes the progress dialog, ignoring any exception, and then shows a short toast with the
 * timeout message.
 */
package cn.valvara.gartador.friend;

import android.widget.Toast;

final class LoadTimeoutTask implements Runnable {
	public final void run() {
		try {
			activity.progressDialog.dismiss();
		} catch (Exception e) {
		}
		Toast.makeText(activity.getApplicationContext(),
				"获取信息超时", Toast.LENGTH_SHORT).show();
	}
	LoadTimeoutTask(GRgetActivity activity) {
		this.activity = activity;
	}

	final GRgetActivity activity;
}
