/*
 * Posted by MediaScanThread when the team name is null or empty. It hides the loading dialog,
 * ignoring any error, and then shows a short toast with the fixed message.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class ShowEmptyNameToastRunnable implements Runnable {
	final MediaScanThread scanThread;

	ShowEmptyNameToastRunnable(MediaScanThread mediascanthread) {
		scanThread = mediascanthread;
	}

	public final void run() {
		try {
			scanThread.owner.activity.loadingDialog.dismiss();
		} catch (Exception exception) {
		}
		Toast.makeText(scanThread.owner.activity.getApplicationContext(),
				"团队名字不能为空", Toast.LENGTH_SHORT).show();
	}
}
