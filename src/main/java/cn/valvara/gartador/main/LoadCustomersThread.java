/*
 * Background thread that calls CLActivity.loadCustomers with "GetAllCustomer" and reports back
 * through the activity's handler.
 */
package cn.valvara.gartador.main;

import android.util.Log;

final class LoadCustomersThread extends Thread
{
	final LoadCustomersClickListener listener;
	LoadCustomersThread(LoadCustomersClickListener listener){
		this.listener = listener;
	}
	public final void run()
	{
		try {
			CLActivity.loadCustomers(this.listener.activity, "GetAllCustomer");
		} catch (Exception e) {
			Log.e("error", "err", e);
			this.listener.activity.handler.post(new LoadFailToastRunnable(this));
		}
		// This is posted outside the try and after any failure toast, so the dialog is dismissed
		// on both success and failure.
		this.listener.activity.handler.post(new DismissLoadDialogRunnable(this));
	}
}
