/*
 * Posted by BloggerFetchThread after a fetch succeeds, it dismisses the loading dialog, opens
 * wyinfoActivity and finishes the showing activity.
 */
package cn.gartador.weibo;

import android.content.Intent;

final class BloggerFetchSuccessRunnable implements Runnable{
    final BloggerFetchThread thread;
    BloggerFetchSuccessRunnable(BloggerFetchThread thread){
    	this.thread=thread;
    }
	@Override
	public final void run() {
		try {
			thread.listener.activity.loadingDialog.dismiss();
		} catch (Exception ex) {
			
		}
		Intent intent = new Intent(thread.listener.activity.getApplicationContext(),
	               wyinfoActivity.class);
		thread.listener.activity.startActivity(intent);
         // Finishing closes the current screen, so going back does not return to it.
         thread.listener.activity.finish();			
	}
}
