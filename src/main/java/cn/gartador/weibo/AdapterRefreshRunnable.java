/*
 * Posted by LikeThread after a successful like, it tells the info list's adapter that its data
 * changed.
 */
package cn.gartador.weibo;

final class AdapterRefreshRunnable implements Runnable{
    final LikeThread thread;
    AdapterRefreshRunnable(LikeThread thread){
    	this.thread=thread;
    }
	@Override
	public final void run() {
		thread.listener.adapter.activity.infoAdapter.notifyDataSetChanged();
	}
}
