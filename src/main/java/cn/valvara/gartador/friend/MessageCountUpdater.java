/*
 * Posted after cacheList reloads. It writes the list size into connectionText, so 3 gives "3", and
 * hides that view when the list is empty.
 */
package cn.valvara.gartador.friend;

import android.view.View;

final class MessageCountUpdater implements Runnable
{
	final HasMsgReceiver receiver;

	MessageCountUpdater(HasMsgReceiver receiver) {
		this.receiver = receiver;
	}

	public void run()
	{
		if (this.receiver.activity.cacheList.size() > 0) {
			this.receiver.activity.connectionText.setVisibility(View.VISIBLE);
		}
		else
		{
			this.receiver.activity.connectionText.setVisibility(View.GONE);
		}
		this.receiver.activity.connectionText.setText(new StringBuilder(String.valueOf(this.receiver.activity.cacheList.size())).toString());
	}
}
