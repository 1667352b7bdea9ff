/*
 * Demo step queued by IntroSequenceRunnable that puts a fixed sample number into telEdit.
 */
package cn.valvara.gartador.main;

final class ShowPhoneTextRunnable implements Runnable {

	final IntroSequenceRunnable parent;

	ShowPhoneTextRunnable(IntroSequenceRunnable parent) {
		this.parent = parent;
	}

	public final void run() {
		parent.parent.activity.telEdit.setText("88888888");
	}
}
