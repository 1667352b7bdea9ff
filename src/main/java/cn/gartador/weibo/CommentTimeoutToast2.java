/*
 * Posted when the comment server replies "timeout": it dismisses the progress dialog, ignoring any
 * error, and asks the user to resend once the network works, leaving the screen open.
 */
package cn.gartador.weibo;

import android.widget.Toast;

final class CommentTimeoutToast2 implements Runnable {
    final BlogSendClickListener sender;

    CommentTimeoutToast2(BlogSendClickListener blogSendClickListener) {
	this.sender = blogSendClickListener;
    }

    @Override
    public final void run() {
	try {
	    this.sender.activity.progressDialog.dismiss();
	} catch (Exception e) {
	}
	Toast.makeText(this.sender.activity.getApplicationContext(), "发送评论超时,请网络正常后再进行发送", Toast.LENGTH_SHORT).show();
    }
}
