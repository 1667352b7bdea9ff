/*
 * Shows, on the main thread, a toast saying the queued upload is being sent in the background; it
 * is posted after a mode 1 send.
 */
package cn.gartador.weibo;

import android.widget.Toast;

final class SendingToastRunnable implements Runnable {
    final BlogSendClickListener sender;

    SendingToastRunnable(BlogSendClickListener blogSendClickListener) {
	this.sender = blogSendClickListener;
    }

    @Override
    public final void run() {
	Toast.makeText(this.sender.activity.getApplicationContext(), "后台发送中,请稍后...", Toast.LENGTH_SHORT).show();
    }
}
