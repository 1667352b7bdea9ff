/*
 * Worker thread that filters the activity's messages by "新浪" for the current tab, then posts
 * SinaUiUpdater to the handler.
 */
package cn.valvara.gartador.main;

final class SinaLoadThread extends Thread
  {
      SinaLoadThread(WXActivity activity) {
      this.activity = activity;
	}

	final WXActivity activity;

	 public final void run() {
	    WXActivity.filterMessages(this.activity, "新浪", this.activity.currentTab);
	    this.activity.handler.post(new SinaUiUpdater(this));
	   }
   }
