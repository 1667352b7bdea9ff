/*
 * Demo step queued by IntroSequenceRunnable that puts a fixed sample URL into urlEdit.
 */
package cn.valvara.gartador.main;

final class ShowWebsiteTextRunnable implements Runnable {

	final IntroSequenceRunnable parent;

	ShowWebsiteTextRunnable(IntroSequenceRunnable parent) {
		this.parent = parent;
	}

	public final void run() {
		parent.parent.activity.urlEdit.setText("http://www.demo-company.example");
	}
}
