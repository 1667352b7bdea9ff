/*
 * Demo step queued by IntroSequenceRunnable that puts a fixed sample email address into emailEdit.
 */
package cn.valvara.gartador.main;

final class ShowEmailTextRunnable implements Runnable {

	final IntroSequenceRunnable parent;

	ShowEmailTextRunnable(IntroSequenceRunnable parent) {
		this.parent = parent;
	}

	public final void run() {
		parent.parent.activity.emailEdit.setText("demo@mail.example");
	}
}
