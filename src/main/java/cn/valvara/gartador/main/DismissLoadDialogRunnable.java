/*
 * Dismisses the activity's pdFind progress dialog after a LoadCustomersThread finishes, whether or
 * not loading failed.
 */
package cn.valvara.gartador.main;

final class DismissLoadDialogRunnable implements Runnable
{
	final LoadCustomersThread thread;
	DismissLoadDialogRunnable(LoadCustomersThread thread){
		this.thread = thread;
	}
	public final void run()
	{
		this.thread.listener.activity.pdFind.dismiss();
	}
}
