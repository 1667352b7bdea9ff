/*
 * Deletes one timer entry off the UI thread. It sends the entry's first field to the server,
 * decodes the reply and reports the outcome only by posting runnables to the activity's UI
 * handler.
 */
package cn.gartador.more;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.io.IOException;


import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

final class DeleteThread extends Thread {
	     final DeleteClickListener parent;
	     private final int position;

	     DeleteThread(DeleteClickListener parent, int position) {
	        this.parent = parent;
	        this.position = position;
	     }

	     public final void run() {
	        String item = (String)this.parent.outer.activity.pendingNames.get(this.position);
	        // Turning each '$' into '#' lets both $$ and ## act as separators: a$$b##c becomes
	        // a##b##c and splits to a, b, c, so parts[0] is the id.
	        String[] parts = item.replace('$', '#').split("##");

	        try {
	           Log.d("test", "delete:" + parts[0]);
	           String response = ServerApi.deleteTimerMessage(parts[0]);
	           String result = CodeCipher.decode(response);
	           Context appContext = this.parent.outer.activity.getApplicationContext();
	           // A fixed amount is added to the traffic tally on each reply, before the result is
	           // checked.
	           AppConfig.addTraffic(appContext, 0.416F);
	           // A timeout reply and either I/O exception both post DeleteTimeoutRunnable; any
	           // other reply posts LoadTask.
	           if(result.equals("timeout")) {
	        	  this.parent.outer.activity.uiHandler.post(new DeleteTimeoutRunnable(this));
	              return;
	           }

	           Handler handler = this.parent.outer.activity.uiHandler;
	           LoadTask loadTask = new LoadTask(this);
	           handler.post(loadTask);
	        } catch (java.io.UnsupportedEncodingException e) {
	           e.printStackTrace();
	           this.parent.outer.activity.uiHandler.post(new DeleteTimeoutRunnable(this));
	        } catch (IOException e) {
	           e.printStackTrace();
	           this.parent.outer.activity.uiHandler.post(new DeleteTimeoutRunnable(this));
	        }

	     }
}
