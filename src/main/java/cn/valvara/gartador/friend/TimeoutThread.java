/*
 * Counts whole seconds in a background loop. On the 60th second it posts TimeoutRunnable to the
 * activity handler and stops.
 */
package cn.valvara.gartador.friend;

import android.util.Log;

/**
 * 类TimeoutThread.java的实现描述：60秒超时后跳转
 */
final class TimeoutThread extends Thread {
	TimeoutThread(GRgetActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		int i = 0;
		//定时线程
		for(boolean isRunning = true; isRunning; ) {
			try {
				Thread.sleep(1000);
				i++;
				Log.d("TAG", (new StringBuilder()).append("异地超时:").append(i).toString());
				// i > 59 first holds after the 60th one-second sleep, so the timeout fires after
				// about 60 s.
				if(i > 59) {
					this.activity.handler.post(new TimeoutRunnable(this));
					i = 0;
					isRunning = false;
				}
				
			} catch (InterruptedException e) {
				// An interrupt ends the loop without posting, which is how CancelTask stops the
				// timeout.
				i = 0;
				isRunning = false;
			}
		 }
	}
	final GRgetActivity activity;
}
