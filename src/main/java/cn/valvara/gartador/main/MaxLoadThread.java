/*
 * Worker thread started by ShowProgressClickListener that loads records for the activity. It
 * passes the "max" value saved in the per-user preferences file named "vis_" plus the user id, or
 * "0" when none is stored.
 */
package cn.valvara.gartador.main;

import android.content.Context;
import android.util.Log;

import cn.valvara.gartador.util.AppConfig;

final class MaxLoadThread extends Thread
	{

		final ShowProgressClickListener listener;
	     MaxLoadThread(ShowProgressClickListener showProgressClickListener) {
	        this.listener = showProgressClickListener;
		}

		@Override
		public void run() {
	        try {
	          VisActivity.fetchRecords(this.listener.activity, this.listener.activity.getApplication().getSharedPreferences(new StringBuilder("vis_").append(AppConfig.getUserId()).toString(), Context.MODE_PRIVATE).getString("max", "0"));
	        } catch (Exception e) {
	          // Exceptions are only logged, and the thread then ends.
	          Log.e("error", "e", e);
	        }
	   }
	}
