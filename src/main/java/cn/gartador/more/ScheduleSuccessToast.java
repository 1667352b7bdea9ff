/*
 * Posted by UploadThread when the reply is OK|0. It resets the same fields and shows the same
 * success toast as ScheduleDoneToast.
 */
package cn.gartador.more;

import android.widget.Toast;

final class ScheduleSuccessToast implements Runnable {

	ScheduleSuccessToast(final UploadThread uploadThread) {
		super();
		this.owner = uploadThread;
	}

	public final void run() {
		this.owner.owner.dateEdit.setText("");
		this.owner.owner.timeEdit.setText("");
		this.owner.owner.contentEdit.setText("");
		this.owner.owner.uploadDialog.dismiss();
		Toast.makeText(this.owner.owner, "定时成功", Toast.LENGTH_SHORT).show();
	}
	
	final UploadThread owner;

}
