/*
 * Posted through the activity's handler when WFLoginThread cannot parse the login reply; shows a
 * connection-failed toast and closes the welcome screen.
 */
package cn.gartador.more;

import android.widget.Toast;

final class WFLoginFailRunnable implements Runnable{
	WFLoginFailRunnable(WFLoginThread thread){
		this.thread=thread;
	}
	public void run(){
		Toast.makeText(thread.activity.getApplicationContext(),
				"连接失败", Toast.LENGTH_SHORT).show();
		thread.activity.finish();
	}
	
	final WFLoginThread thread;
}
