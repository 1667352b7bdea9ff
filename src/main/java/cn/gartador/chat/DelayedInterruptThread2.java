/*
 * Thread that hides the bottom bar, sleeps one second, then interrupts the target thread; an
 * interrupted sleep makes it interrupt the target immediately.
 */
package cn.gartador.chat;

final class DelayedInterruptThread2 extends Thread {

	DelayedInterruptThread2(InterruptAfterDelayListener listener, Thread target) {
		super();
		owner = listener;
		thread = target;
	}

	public final void run() {
		try {
			owner.activity.hideBottomBar();
			sleep(1000L);
			thread.interrupt();
		} catch (InterruptedException interruptedexception) {
			thread.interrupt();
		}
	}

	final InterruptAfterDelayListener owner;
	private final Thread thread;
}
