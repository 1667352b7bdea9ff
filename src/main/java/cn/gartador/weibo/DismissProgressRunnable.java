/*
 * Runs after a comment is accepted: it dismisses the progress dialog, ignoring any error, then
 * finishes the upload activity.
 */
package cn.gartador.weibo;

final class DismissProgressRunnable implements Runnable {
    final BlogSendClickListener sender;

    DismissProgressRunnable(BlogSendClickListener blogSendClickListener) {
	this.sender = blogSendClickListener;
    }

    @Override
    public final void run() {
	try {
	    this.sender.activity.progressDialog.dismiss();
	} catch (Exception e) {
	}
	this.sender.activity.finish();
    }
}
