/*
 * On click, asks CSActivity to confirm deleting selectedItem, passing its title; clicks with no
 * selected item are ignored.
 */
package cn.valvara.gartador.friend;

import android.view.View;

final class CsSelectClickListener implements View.OnClickListener {

	final CSActivity activity;

	CsSelectClickListener(CSActivity activity) {
		this.activity = activity;
	}

	
	@Override
	public final void onClick(View view) {
		if(activity.selectedItem!=null){
			activity.confirmDelete(activity.selectedItem.getTitle());
		}
	}
}
