/*
 * Posted by WFLoginThread when the second field of the login reply has fewer than three "~~"
 * parts; shows a toast and closes the welcome screen.
 */
package cn.gartador.more;

import android.widget.Toast;

final class WFLoginNotInitRunnable implements Runnable{
	WFLoginNotInitRunnable(WFLoginThread thread){
		this.thread=thread;
	}
	public void run(){
		Toast.makeText(thread.activity.getApplicationContext(), "贵公司还未初始化数据", Toast.LENGTH_SHORT).show();
		thread.activity.finish();		
	}
	
	final WFLoginThread thread;
}
