/*
 * Posted to checker by WFDetailThread as its final step; dismisses fetchDialog and ignores any
 * exception the dismiss throws.
 */
package cn.gartador.more;

final class DismissProgressRunnable3 implements Runnable {
	final WFDetailThread loader;

	DismissProgressRunnable3(WFDetailThread wFDetailThread) {
		loader = wFDetailThread;
	}

	@Override
	public final void run() {
		try {
			loader.activity.fetchDialog.dismiss();
		} catch (Exception e) {
		}
	}
}
