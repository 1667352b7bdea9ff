/*
 * Posted by UploadThread when the reply is ERROR|088. It closes the upload dialog and reports that
 * the team lacks timed sending.
 */
package cn.gartador.more;

import android.widget.Toast;

final class NoScheduleToast implements Runnable {

	NoScheduleToast(final UploadThread uploadThread) {
		super();
		this.owner = uploadThread;
	}

	public final void run() {
		this.owner.owner.uploadDialog.dismiss();
		Toast.makeText(this.owner.owner, "该团队没有开通发送时间廊功能",
				Toast.LENGTH_SHORT).show();
	}
	
	final UploadThread owner;

}
