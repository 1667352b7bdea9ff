/*
 * Runnable holding a NextPageThread owner: it dismisses the progress dialog, ignoring any
 * exception, and shows a short last-page toast.
 */
package cn.gartador.more;

import android.widget.Toast;

final class LastPageToast implements Runnable {
	
	LastPageToast(NextPageThread nextPageThread) {
		
		this.owner = nextPageThread;
	}
	
	final NextPageThread owner;
	
	@Override
	public final void run() {
		
     	try
    	{
     		owner.activity.progressDialog.dismiss();
    	}catch (Exception e) {
		}
    	 Toast.makeText(this.owner.activity, "已经是最后一页", Toast.LENGTH_SHORT).show();
         return;
	}
}
