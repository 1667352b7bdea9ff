/*
 * Posted by UploadThread when the decoded reply is "timeout", including when nothing was sent. It
 * closes the dialog and asks the user to retry.
 */
package cn.gartador.more;

import android.widget.Toast;

final class TimeoutToast implements Runnable {

	TimeoutToast(final UploadThread uploadThread) {
		super();
		this.owner = uploadThread;
	}

	public final void run() {
		this.owner.owner.uploadDialog.dismiss();
		Toast.makeText(this.owner.owner, "上传超时,请重试",
				Toast.LENGTH_SHORT).show();
	}
	final UploadThread owner;

}
