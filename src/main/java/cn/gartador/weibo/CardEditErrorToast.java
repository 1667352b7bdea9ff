/*
 * Runs on the main thread after the card-edit request throws: it dismisses the progress dialog,
 * ignoring any error from that, and shows a card-edit failure toast.
 */
package cn.gartador.weibo;

import android.widget.Toast;

final class CardEditErrorToast implements Runnable {
    final BlogSendClickListener sender;

    CardEditErrorToast(BlogSendClickListener blogSendClickListener) {
	this.sender = blogSendClickListener;
    }

    @Override
    public final void run() {
	try {
	    this.sender.activity.progressDialog.dismiss();
	} catch (Exception ex) {
	}
	Toast.makeText(this.sender.activity.getApplicationContext(), "修改名片失败", Toast.LENGTH_SHORT).show();
    }
}
