/*
 * Posted by SearchThread after a successful fetch to reveal the member layout and the send-status
 * label.
 */
package cn.gartador.more;

import android.view.View;

final class ShowViewsTask implements Runnable {

	ShowViewsTask(final SearchThread searchThread) {
		super();
		this.owner = searchThread;
	}

	public final void run() {
		this.owner.activity.memberLayout.setVisibility(View.VISIBLE);
		this.owner.activity.sendStatusView.setVisibility(View.VISIBLE);
	}
	
	final SearchThread owner;
}
