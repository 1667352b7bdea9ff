/*
 * Runnable that shows a short "连接超时" (connection timed out) toast through the activity's
 * application context.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class ConnectTimeoutToast3 implements Runnable
{
      ConnectTimeoutToast3(WXActivity activity) { 
		this.activity = activity;
	}
       final WXActivity activity;
       public final void run() {
           Toast.makeText(this.activity.getApplicationContext(), "连接超时", Toast.LENGTH_SHORT).show();
	 }
   }
