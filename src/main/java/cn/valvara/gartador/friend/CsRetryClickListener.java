/*
 * On click, opens CSActivity's move-folder picker for the title of selectedItem; nothing happens
 * while no item is selected.
 */
package cn.valvara.gartador.friend;

import android.view.View;

final class CsRetryClickListener implements View.OnClickListener {

	final CSActivity activity;

	CsRetryClickListener(CSActivity activity) {
		this.activity = activity;
	}

	
	@Override
	public final void onClick(View view) {
		if(activity.selectedItem!=null){
			CSActivity.showMoveFolderPicker(activity, activity.selectedItem.getTitle());
		}
	}
}
