/*
 * Runnable that starts a new FetchThread each time it runs, keeping the fetch off the calling
 * thread.
 */
package cn.gartador.more;

final class LoadTask implements Runnable {
	LoadTask(DeleteThread thread) {
		this.owner = thread;
	}

	@Override
	public final void run() {
		new FetchThread(this).start();
	}

	final DeleteThread owner;
}
