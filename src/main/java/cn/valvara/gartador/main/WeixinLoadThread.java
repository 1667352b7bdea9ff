/*
 * Worker thread that filters the activity's messages by "微信" for the current tab, then posts
 * WeixinUiUpdater to the handler.
 */
package cn.valvara.gartador.main;

final class WeixinLoadThread extends Thread 
 {
    WeixinLoadThread(WXActivity wxactivity) {
     this.activity = wxactivity;
	}

	final WXActivity activity;

	    public final void run() {
	        WXActivity.filterMessages(this.activity, "微信", this.activity.currentTab);
	        this.activity.handler.post(new WeixinUiUpdater(this));
	        }

}
