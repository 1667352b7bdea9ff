/*
 * Demo step queued by IntroSequenceRunnable that puts a fixed sample organization into orgEdit.
 */
package cn.valvara.gartador.main;

final class ShowCompanyTextRunnable implements Runnable {

	final IntroSequenceRunnable parent;

	ShowCompanyTextRunnable(IntroSequenceRunnable parent) {
		this.parent = parent;
	}

	public final void run() {
		parent.parent.activity.orgEdit.setText("中国安卓公司");
	}
}
