/*
 * Background countdown that wakes once a second. On the 60th tick (i counts 1 to 60, and 60 > 59)
 * it posts OpenHomeOnTimeout to the activity's handler and ends. An interrupt ends it without
 * posting.
 */
package cn.gartador.more;

import android.util.Log;

final class AboutusTimeoutThread extends Thread {
	
	
	AboutusTimeoutThread(AboutusActivity aboutusActivity) {
		
		this.activity = aboutusActivity;
	}
	
	final AboutusActivity activity;
	 
	

@Override
public final void run() {
		
		int i = 0;
		boolean running = true;
		while (running) {
			
			try {
				
				sleep(1000);
				i++;
				Log.d("TAG", "异地超时:"+i);
				
				if (i>59) {
					
					activity.handler.post(new OpenHomeOnTimeout(this));
					i = 0;
					running = false;
				}
				
			} catch (InterruptedException e) {
				
				i=0;
				running = false;
			}
			
		}

		
		
	}

}
