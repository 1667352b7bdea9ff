/*
 * Main-thread notice for a rejected comment: it dismisses the progress dialog, ignoring any error,
 * and shows a toast quoting the keyword the server named in its reply.
 */
package cn.gartador.weibo;

import android.widget.Toast;

final class CommentKeywordFailToast implements Runnable {
    final BlogSendClickListener sender;
    private final String keyword;

    CommentKeywordFailToast(BlogSendClickListener blogSendClickListener, String keyword) {
	this.sender = blogSendClickListener;
	this.keyword = keyword;
    }

    @Override
    public final void run() {
	try {
	    this.sender.activity.progressDialog.dismiss();
	} catch (Exception e) {
	}
	Toast.makeText(this.sender.activity.getApplicationContext(), "微言评论失败,微言评论带有关键字\"" + this.keyword + "\"", Toast.LENGTH_SHORT).show();
    }
}
