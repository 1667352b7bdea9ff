package cn.valvara.gartador.main;

/**
 * Runs fetchMessages on this thread, then posts the UI update.
 */
final class PublicAccountRefreshThread extends Thread 
{
	PublicAccountRefreshThread(WXActivity activity) {
       this.activity = activity;
	}

    final WXActivity activity;

	    public final void run() {
	     WXActivity.fetchMessages(this.activity);
	      this.activity.handler.post(new PublicAccountRefreshUiUpdater(this));
	    }
	  }
