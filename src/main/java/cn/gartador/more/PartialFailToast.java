/*
 * Posted by UploadThread when an OK reply carries a nonzero second field. It clears the date, time
 * and content fields, closes the dialog and reports totals.
 */
package cn.gartador.more;

import android.widget.Toast;

final class PartialFailToast implements Runnable {

	private final String[] arg1;

	PartialFailToast(final UploadThread uploadThread, final String[] args) {
		super();
		this.owner = uploadThread;
		this.arg1 = args;
	}

	public final void run() {
		this.owner.owner.dateEdit.setText("");
		this.owner.owner.timeEdit.setText("");
		this.owner.owner.contentEdit.setText("");
		this.owner.owner.uploadDialog.dismiss();
		// The total counts the comma-separated recipients in logBuffer. Example: "a,b,c" with
		// reply "OK|1" shows 3 scheduled and 1 failed.
		final String[] strings = this.owner.owner.logBuffer.toString().split(
				",");
		Toast.makeText(this.owner.owner,
				"定时" + strings.length + "条,失败了" + this.arg1[1] + "条",
				Toast.LENGTH_SHORT).show();
	}

	final UploadThread owner;

}
