/*
 * Callback that starts a new AsyncLoadTask for the activity on every change notification, so each
 * refresh gets its own task.
 */
package cn.valvara.gartador.main;

import android.os.AsyncTask;
import android.os.Build;

import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.model.Callback;

final class AsyncLoadStarter implements Callback {
     AsyncLoadStarter(WXActivity wxActivity) {
		this.activity = wxActivity;
	}
	final WXActivity activity;

	@Override
	public final void onChanged() {
	     AsyncTask task = new AsyncLoadTask(this);
	       // From Honeycomb on, plain execute runs tasks one at a time on a shared serial
	       // executor, so the thread pool executor is used instead.
	       if (AppConfig.getSdkVersion() < Build.VERSION_CODES.HONEYCOMB) {
	           task.execute(new Void[0]);
	       } else {
	          task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
	        }
	   }
}
