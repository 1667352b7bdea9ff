/*
 * Dismisses the activity's progress dialog, reached through holder.queryThread.host, but only
 * while it is showing. An exception thrown by dismiss is swallowed, so a failed dismiss does not
 * propagate.
 */
package cn.valvara.gartador.welcome;

/**
 * Dismisses the please wait dialog if it's visible.
 */
final class DismissDialogTask implements Runnable {
	final SetupListRunnable holder;
	
    DismissDialogTask(SetupListRunnable holder) {
        this.holder=holder;
    }

    @Override
    public final void run() {
        if (holder.queryThread.host.activity.progressDialog.isShowing()) {
            try {
            	holder.queryThread.host.activity.progressDialog.dismiss();
            } catch (Exception ignore) {
            } 
        }
    }
}
