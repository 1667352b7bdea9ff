/*
 * Posted by BloggerFetchThread when a fetch fails, it only dismisses the loading dialog, ignoring
 * any exception that raises.
 */
package cn.gartador.weibo;

final class BloggerFetchFailRunnable implements Runnable{
    final BloggerFetchThread thread;
    BloggerFetchFailRunnable(BloggerFetchThread thread){
    	this.thread=thread;
    }
	@Override
	public final void run() {
		try {
			thread.listener.activity.loadingDialog.dismiss();
		} catch (Exception ex) {
			
		}
						
	}
}
