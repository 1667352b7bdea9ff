/*
 * Shows a short "connection timed out" toast using the given CLActivity's application context.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class TimeoutToastRunnable2 implements Runnable
{
	final CLActivity activity;
	TimeoutToastRunnable2(CLActivity activity){
		this.activity = activity;
	}
	public final void run() {

		Toast.makeText(this.activity.getApplicationContext(), "连接超时",
				   Toast.LENGTH_SHORT).show();

	}
}
