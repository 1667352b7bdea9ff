/*
 * Shows a long toast telling the user the network failed and to try again later.
 */
package cn.gartador.more;

import android.widget.Toast;

final class NetworkErrorToast implements Runnable {
	
	
	NetworkErrorToast(WBActivity wBActivity) {
		
		this.activity = wBActivity;
	}
	
	

	    final WBActivity activity ;
	
		@Override
		public final void run() {
		
			Toast.makeText(activity, "网络异常,请稍后再试", Toast.LENGTH_LONG).show();
		
		}

		
}
