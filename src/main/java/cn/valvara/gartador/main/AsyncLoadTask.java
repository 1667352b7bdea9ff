/*
 * Background task that reloads messages only while tab 1 is showing and posts the count title
 * through the activity's handler. When it finishes, it refreshes the adapter and ends the list's
 * pull-to-refresh state on the UI thread.
 */
package cn.valvara.gartador.main;

import android.os.AsyncTask;

final class AsyncLoadTask extends AsyncTask {
       AsyncLoadTask(AsyncLoadStarter asyncLoadStarter) {
         this.starter = asyncLoadStarter;
	}

	final AsyncLoadStarter starter;
	protected Object doInBackground(Object[] params) {
        // On any other tab the fetch is skipped, but onPostExecute still runs.
        if (this.starter.activity.currentTab == 1) {
            WXActivity.fetchMessages(this.starter.activity);
            // the tab may have changed while loading
            if (this.starter.activity.currentTab == 1) {
		       this.starter.activity.handler.post(new AsyncCountUpdater(this));
            }
          }
	       return null;
	   }

	protected void onPostExecute(Object result)
	   {
	     // Any exception here is discarded, so a failed refresh leaves the list as it was.
	     try {
	    	this.starter.activity.adapter.notifyDataSetChanged();
	       this.starter.activity.listView.onRefreshComplete();
	     } catch (Exception e) {
	     }
	   }

       }
