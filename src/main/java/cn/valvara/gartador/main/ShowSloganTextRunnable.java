/*
 * Demo step queued by IntroSequenceRunnable that puts a fixed sample note into noteEdit.
 */
package cn.valvara.gartador.main;

final class ShowSloganTextRunnable implements Runnable {

	final IntroSequenceRunnable parent;

	ShowSloganTextRunnable(IntroSequenceRunnable parent) {
		this.parent = parent;
	}

	public final void run() {
		parent.parent.activity.noteEdit.setText("以上纯属虚构");
	}
}
