/*
 * Refreshes the more screen's badge from the current item list: zero items hides it, while any
 * positive count shows it with that number.
 */
package cn.gartador.more;

import android.view.View;

final class MoreExBadgeUpdater implements Runnable{
	final MoreExActivity activity;

	MoreExBadgeUpdater(MoreExActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if(activity.items.size()>0)
			activity.titleText.setVisibility(View.VISIBLE);
	    else
	    	activity.titleText.setVisibility(View.GONE);
		activity.titleText.setText(new StringBuilder(String.valueOf(activity.items.size())).toString());
		
	}

}
