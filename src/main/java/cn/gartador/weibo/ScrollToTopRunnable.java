/*
 * Posted to the scroll view by CommentsLoadedRunnable, it scrolls back to the top-left corner once
 * the comment list has been refreshed.
 */
package cn.gartador.weibo;

final class ScrollToTopRunnable implements Runnable{
    final CommentsLoadedRunnable runnable;
    ScrollToTopRunnable(CommentsLoadedRunnable runnable){
    	this.runnable=runnable;
    }
	@Override
	public final void run() {
		runnable.thread.activity.scrollView.scrollTo(0, 0);
	}
}
