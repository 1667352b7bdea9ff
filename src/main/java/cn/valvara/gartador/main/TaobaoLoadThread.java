/*
 * Worker thread that filters the activity's messages by "淘宝" for the current tab, then posts
 * TaobaoUiUpdater to the handler.
 */
package cn.valvara.gartador.main;

final class TaobaoLoadThread extends Thread
{
     TaobaoLoadThread(WXActivity activity) {
		this.activity = activity;
	}

	final WXActivity activity;
	 public final void run() {
	      WXActivity.filterMessages(this.activity, "淘宝", this.activity.currentTab);
	        this.activity.handler.post(new TaobaoUiUpdater(this));
	   }
   }
