/*
 * Badge refresh posted by the message receiver after a reload: zero items hides the badge, while
 * any positive count shows it and sets the number.
 */
package cn.gartador.more;

import android.view.View;

final class MoreExReceiverBadgeUpdater implements Runnable{
	final MoreExMessageReceiver receiver;

	MoreExReceiverBadgeUpdater(MoreExMessageReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void run() {
		if(receiver.activity.items.size()>0)
			receiver.activity.titleText.setVisibility(View.VISIBLE);
	    else
	    	receiver.activity.titleText.setVisibility(View.GONE);
		receiver.activity.titleText.setText(new StringBuilder(String.valueOf(receiver.activity.items.size())).toString());
	}

}
