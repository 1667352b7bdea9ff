/*
 * Loads the member message list into the activity and updates its badge from the list size. If
 * loading or updating throws, the badge gets a background drawable and shows "0" without touching
 * its visibility.
 */
package cn.gartador.more;

import android.view.View;

import cn.valvara.gartador.R;
import cn.valvara.gartador.service.ReceiveMessage;

final class MoreExLoadMessagesTask implements Runnable{
	
	final MoreExActivity activity;

	MoreExLoadMessagesTask(MoreExActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try{
    		// This replaces the activity's list, which the adapter and click listeners read from.
    		activity.items = ReceiveMessage.loadMembersList("0", "0", "0", activity);
    		if(activity.items.size()>0)
    			activity.titleText.setVisibility(View.VISIBLE);
    	    else
    	    	activity.titleText.setVisibility(View.GONE);
    		activity.titleText.setText(new StringBuilder(String.valueOf(activity.items.size())).toString());
    	}catch(Exception e){
    		activity.titleText.setBackgroundResource(R.drawable.comepao_back);
    		activity.titleText.setText("0");
    	}
		
	}

}
