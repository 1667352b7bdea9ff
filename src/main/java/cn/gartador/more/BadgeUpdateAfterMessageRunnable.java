/*
 * Runnable that MessageReceiver4 posts after reloading messages; it shows the badge only when the
 * activity's message list has entries, and writes the list size into it.
 */
package cn.gartador.more;

import android.view.View;

final class BadgeUpdateAfterMessageRunnable implements Runnable {
	
	
	BadgeUpdateAfterMessageRunnable(MessageReceiver4 messageReceiver4) {
		
		this.receiver = messageReceiver4;
	}
	
	
	final MessageReceiver4 receiver;
	
	@Override
	public final void run() {
		
		 // An empty list hides the badge with GONE, yet its text is still set, for example to "0".
		 if (receiver.activity.messageList.size() > 0) {
	        	receiver.activity.badgeText.setVisibility(View.VISIBLE);
	        } else {
	        	receiver.activity.badgeText.setVisibility(View.GONE);
	        }
	        
	        // 更新数量
	        receiver.activity.badgeText.setText(new StringBuilder(String.valueOf(receiver.activity.messageList.size())).toString());
	        
	}
}
