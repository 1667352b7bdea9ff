/*
 * On click, removes focus from the search field if it has focus.
 */
package cn.valvara.gartador.member;

import android.view.View;

final class ClearFocusClickListener implements View.OnClickListener {
	ClearFocusClickListener(GroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (activity.searchEdit.isFocused())
			activity.searchEdit.clearFocus();
	}

	final GroupActivity activity;
}
