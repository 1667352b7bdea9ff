/*
 * Posted when the card-edit reply does not start with OK; it dismisses the progress dialog,
 * ignoring any error, and shows the same failure toast as the error case.
 */
package cn.gartador.weibo;

import android.widget.Toast;

final class CardEditFailToast implements Runnable {
    final BlogSendClickListener sender;

    CardEditFailToast(BlogSendClickListener blogSendClickListener) {
	this.sender = blogSendClickListener;
    }

    @Override
    public final void run() {
	try {
	    this.sender.activity.progressDialog.dismiss();
	} catch (Exception e) {
	}
	Toast.makeText(this.sender.activity.getApplicationContext(), "修改名片失败", Toast.LENGTH_SHORT).show();
    }
}
