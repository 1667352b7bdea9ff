/*
 * Runs on the UI thread, posted by SaveProfileThread, to close the save progress dialog; any
 * exception from dismiss is swallowed.
 */
package cn.valvara.gartador.main;

final class DismissDialogTask3 implements java.lang.Runnable {
    final SaveProfileThread saveThread;
	DismissDialogTask3(SaveProfileThread saveThread) {
		super();
        this.saveThread = saveThread;
	}
	
	public final void run() {
		try {
			saveThread.clickListener.progressDialog.dismiss();
		} catch (Exception e) {
		}
	}
}
