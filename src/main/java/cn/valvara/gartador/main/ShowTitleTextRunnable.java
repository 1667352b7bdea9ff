/*
 * Demo step queued by IntroSequenceRunnable that puts a fixed sample title into titleEdit.
 */
package cn.valvara.gartador.main;

final class ShowTitleTextRunnable implements Runnable {

	final IntroSequenceRunnable parent;

	ShowTitleTextRunnable(IntroSequenceRunnable parent) {
		this.parent = parent;
	}

	public final void run() {
		parent.parent.activity.titleEdit.setText("总裁");
	}
}
