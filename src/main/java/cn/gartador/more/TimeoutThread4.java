/*
 * Watchdog thread ticking once a second. At tick 60 it posts TimeoutRedirectRunnable and stops. An
 * interrupt stops it without posting, so interrupting it is how it gets cancelled.
 */
package cn.gartador.more;

import android.util.Log;

final class TimeoutThread4 extends Thread {
	
	TimeoutThread4(WBActivity wBActivity) {
		
		this.activity = wBActivity;
	}
	
	final WBActivity activity;
	
	@Override
	public final void run() {
		
		int i = 0;
		boolean running = true;
		while(running){
			try {
				sleep(1000);
				i++;
				Log.d("TAG", "异地超时:"+i);
				if (i > 59) { //60秒超时
					activity.handler.post(new TimeoutRedirectRunnable(this));
					i = 0;
					running = false;
					
				}
				
			} catch (InterruptedException e) {
				i = 0;
				running = false;
			}
		
		}
		
	}
}
