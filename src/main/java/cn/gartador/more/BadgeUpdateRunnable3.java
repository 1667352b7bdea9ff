/*
 * Refreshes the message badge: it is visible with the count as its text when messageList has
 * entries (3 entries give "3"), otherwise it is GONE while its text still becomes "0".
 */
package cn.gartador.more;

import android.view.View;

final class BadgeUpdateRunnable3 implements Runnable {
	
	BadgeUpdateRunnable3(WBActivity wBActivity) {
		
		this.activity = wBActivity;
	}
	
	final WBActivity activity;
	
	@Override
	public final void run() {
		
		  if (activity.messageList.size() > 0) {
	            
	        	activity.badgeText.setVisibility(View.VISIBLE);
	        } else {
	        	activity.badgeText.setVisibility(View.GONE);
	        }
	        
	        // 更新数量
	        activity.badgeText.setText(new StringBuilder(String.valueOf(activity.messageList.size())).toString());
	        
	}
}
