/*
 * Posted by UploadThread when the reply is OK with no second field. It clears the date, time and
 * content fields, closes the upload dialog and shows a success toast.
 */
package cn.gartador.more;

import android.widget.Toast;

final class ScheduleDoneToast implements Runnable {

	ScheduleDoneToast(final UploadThread uploadThread) {
		super();
		this.owner = uploadThread;
	}

	public final void run() {
		this.owner.owner.dateEdit.setText("");
		this.owner.owner.timeEdit.setText("");
		this.owner.owner.contentEdit.setText("");
		this.owner.owner.uploadDialog.dismiss();
		Toast.makeText(this.owner.owner, "定时成功",
				Toast.LENGTH_SHORT).show();
	}
	final UploadThread owner;

}
