/*
 * Handles a load timeout: pageNumber drops by one (3 becomes 2), the progress dialog is dismissed
 * with any exception ignored, and a timeout toast appears.
 */
package cn.gartador.more;

import android.widget.Toast;

final class LoadTimeoutRunnable implements Runnable {
	
	LoadTimeoutRunnable(WBActivity wBActivity) {
		
		this.activity = wBActivity;
	}
	
	final WBActivity activity;
	
	@Override
	public final void run() {
		
		activity.pageNumber--;
		try
		{
		 activity.progressDialog.dismiss();
		}catch (Exception e) {
		}
		Toast.makeText(this.activity, "加载超时", Toast.LENGTH_SHORT).show();
        return;
	}
}
