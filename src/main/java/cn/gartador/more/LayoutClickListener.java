/*
 * Handles taps on the popup's backdrop layout: it dismisses a showing popup and clears the
 * reference, then calls clearData as the popup's buttons do.
 */
package cn.gartador.more;

import android.view.View;

final class LayoutClickListener implements View.OnClickListener {
	final MenuLongClickListener owner;
	LayoutClickListener(MenuLongClickListener owner){
		this.owner = owner;
	}
	public final void onClick(View view){
		if (owner.activity.popup != null && owner.activity.popup.isShowing()) {
			owner.activity.popup.dismiss();
			owner.activity.popup = null;
		}
		healthcontentActivity.clearData(owner.activity);
    }
}
