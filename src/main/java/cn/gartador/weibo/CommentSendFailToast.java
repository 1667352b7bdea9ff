package cn.gartador.weibo;

import android.widget.Toast;

/**
 * Runs when the comment request throws, including on a reply with no "|", or brings no reply. The
 * activity stays open.
 */
final class CommentSendFailToast implements Runnable {
    final BlogSendClickListener sender;

    CommentSendFailToast(BlogSendClickListener blogSendClickListener) {
	this.sender = blogSendClickListener;
    }

    @Override
    public final void run() {
	try {
	    this.sender.activity.progressDialog.dismiss();
	} catch (Exception e) {
	}
	try {
	    this.sender.activity.progressDialog.dismiss();
	} catch (Exception e) {
	}
	Toast.makeText(this.sender.activity.getApplicationContext(), "发送评论失败", Toast.LENGTH_SHORT).show();
    }
}
