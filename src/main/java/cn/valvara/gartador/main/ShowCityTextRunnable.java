/*
 * Demo step queued by IntroSequenceRunnable that puts a fixed sample address into addressEdit.
 */
package cn.valvara.gartador.main;

final class ShowCityTextRunnable implements Runnable {

	final IntroSequenceRunnable parent;

	ShowCityTextRunnable(IntroSequenceRunnable parent) {
		this.parent = parent;
	}

	public final void run() {
		parent.parent.activity.addressEdit.setText("北京大院");
	}
}
