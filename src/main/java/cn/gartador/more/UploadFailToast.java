/*
 * Posted by UploadThread for an unrecognised reply or an I/O error. It closes the upload dialog
 * and shows a failure toast asking the user to retry.
 */
package cn.gartador.more;

import android.widget.Toast;

final class UploadFailToast implements Runnable {

	UploadFailToast(final UploadThread uploadThread) {
		super();
		this.owner = uploadThread;
	}

	public final void run() {
		this.owner.owner.uploadDialog.dismiss();
		Toast.makeText(this.owner.owner, "上传失败,请重试",
				Toast.LENGTH_SHORT).show();
	}
	
	final UploadThread owner;
	
}
