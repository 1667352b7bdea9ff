/*
 * Closes the activity's loading dialog if it is still showing; JoinGroupThread posts it to the UI
 * handler once the server replies OK.
 */
package cn.valvara.gartador.main;

final class DismissDialogTask2 implements Runnable {
final JoinGroupThread thread;
	
	DismissDialogTask2(JoinGroupThread thread){
		this.thread = thread;
	}
	
	public void run() {
		if (thread.listener.adapter.activity.loadingDialog != null
				&& thread.listener.adapter.activity.loadingDialog.isShowing()) {
			try {
				thread.listener.adapter.activity.loadingDialog.dismiss();
			} catch (Exception e) {
			}
		}
	}
}
