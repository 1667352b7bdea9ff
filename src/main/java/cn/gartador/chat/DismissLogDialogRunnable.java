/*
 * Dismisses the listener's logDialog; QuickGetThread posts it to uiHandler as its final step.
 */
package cn.gartador.chat;

final class DismissLogDialogRunnable implements Runnable {
	final QuickGetThread thread;

	DismissLogDialogRunnable(QuickGetThread quickGetThread) {
		thread = quickGetThread;
	}

	@Override
	public void run() {
		thread.listener.logDialog.dismiss();
	}
}
