/*
 * Dismisses the pdFind progress dialog of the activity reached through a CustomerFetchThread's
 * owner.
 */
package cn.valvara.gartador.main;

final class DismissUpsaledayDialogRunnable implements Runnable{
	final CustomerFetchThread outer;
	DismissUpsaledayDialogRunnable(CustomerFetchThread outer){
		this.outer = outer;
	}
	public final void run()
	{
		this.outer.owner.activity.pdFind.dismiss();
	}
}
