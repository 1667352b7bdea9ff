/*
 * Shows a short "connection failed" toast after LoadCustomersThread catches an exception, using
 * the activity's application context.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class LoadFailToastRunnable implements Runnable
{
	final LoadCustomersThread thread;
	LoadFailToastRunnable(LoadCustomersThread thread){
		this.thread = thread;
	}	
	public final void run() 
	{
		Toast.makeText(this.thread.listener.activity.getApplicationContext(), "连接失败",
  			   Toast.LENGTH_SHORT).show();
		 
	}
}
