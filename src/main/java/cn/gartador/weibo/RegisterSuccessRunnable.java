/*
 * Posted by RegisterThread after a successful registration has been saved. It closes the register
 * dialog and opens wyNewsActivity with the activity's orderName as the "title" extra. Then it
 * finishes the welcome activity so back does not return to it.
 */
package cn.gartador.weibo;

import android.content.Intent;

final class RegisterSuccessRunnable implements Runnable {
    final RegisterThread thread;

    RegisterSuccessRunnable(RegisterThread thread) {
        this.thread = thread;
    }

	@Override
public final void run() {
	
	try
	{

	  this.thread.listener.activity.registerDialog.dismiss();
	
	}
	catch(Exception e){}

    Intent intent = new Intent(thread.listener.activity, wyNewsActivity.class);
    intent.putExtra("title", thread.listener.activity.orderName); 
    this.thread.listener.activity.startActivity(intent);

    this.thread.listener.activity.finish();
	}
}
