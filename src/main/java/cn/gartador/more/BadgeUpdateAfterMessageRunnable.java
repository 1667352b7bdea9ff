package cn.gartador.more;

final class BadgeUpdateAfterMessageRunnable implements Runnable {
	
	
	BadgeUpdateAfterMessageRunnable(MessageReceiver4 messageReceiver4) {
		
		this.receiver = messageReceiver4;
	}
	
	
	final MessageReceiver4 receiver;
	
	@Override
	public final void run() {
		
		 // Same badge rule as BadgeUpdateRunnable3: visible only for a non-empty list; count text
		 // such as "0" is set either way.
		 if (receiver.activity.unreadMessages.size() > 0) {
	        	receiver.activity.unreadBadge.setVisibility(0);
	        } else {
	        	receiver.activity.unreadBadge.setVisibility(8);
	        }
	        
	        // 更新数量
	        receiver.activity.unreadBadge.setText(new StringBuilder(String.valueOf(receiver.activity.unreadMessages.size())).toString());
	        
	}
}
