/*
 * Background countdown for VisActivity. It sleeps one second per tick and, after 60 ticks, posts
 * TimeoutRedirectRunnable4 to the activity's handler and stops. An interrupt stops it without
 * posting anything.
 */
package cn.valvara.gartador.main;

import android.util.Log;

// Referenced classes of package cn.valvara.gartador.main:
//            VisActivity

final class TimeoutThread5 extends Thread {
	final VisActivity activity;

	TimeoutThread5(VisActivity activity_) {
		activity = activity_;
	}

	@Override
	public final void run() {
		int i = 0;
		boolean t = true;
		while (t) {

			try { 
				Thread.sleep(1000L);
				i++; 
				Log.d("TAG", (new StringBuilder()).append("异地超时:").append(i).toString());
				// i > 59 first holds at i = 60, about sixty seconds after the thread starts.
				if (i > 59) {
					activity.handler.post(new TimeoutRedirectRunnable4(this));
					i = 0;
					t = false;
				}
			} catch (InterruptedException e) {
				t = false;
				i = 0;
			}

		}
	}
}
