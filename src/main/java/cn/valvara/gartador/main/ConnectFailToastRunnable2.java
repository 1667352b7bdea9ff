/*
 * Shows a short "connection failed" toast, using the application context of the activity reached
 * through outer.owner.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class ConnectFailToastRunnable2 implements Runnable
{
	final CustomerFetchThread outer;
	ConnectFailToastRunnable2(CustomerFetchThread outer){
		this.outer = outer;
	}
	public final void run() {

		Toast.makeText(this.outer.owner.activity.getApplicationContext(), "连接失败",
				   Toast.LENGTH_SHORT).show();

	}
}
