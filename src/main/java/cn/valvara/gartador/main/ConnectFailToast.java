/*
 * Runnable that shows a short "连接失败" toast, using the activity's application context.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class ConnectFailToast implements Runnable
{
      ConnectFailToast(WXActivity activity) {
       this.activity = activity;
		}

	 final WXActivity activity;

	  public final void run() {
	     Toast.makeText(this.activity.getApplicationContext(), "连接失败", Toast.LENGTH_SHORT).show();
	   }
 }
