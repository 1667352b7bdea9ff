package cn.gartador.chat;

/**
 * Runs on the activity's handler and closes the starting listener's progress dialog, but only if
 * it is still showing.
 */
final class DismissProgressTask implements Runnable {
	final ChatFetchThread loader;

	DismissProgressTask(ChatFetchThread thread) {
		loader = thread;
	}

	@Override
	public void run() {
		if (loader.owner.progressDialog != null
				&& loader.owner.progressDialog.isShowing()) {
			// A failure while dismissing is swallowed, so a dialog that is already gone cannot
			// stop the handler.
			try {
				loader.owner.progressDialog.dismiss();
			} catch (Exception t) {
			}
		}
	}
}
