/*
 * Cancel button of the long-press popup: it dismisses a showing popup and clears the reference, so
 * the next long press builds a fresh one.
 */
package cn.gartador.more;

import android.view.View;

final class CancelMenuListener implements View.OnClickListener {
	final MenuLongClickListener owner;
	CancelMenuListener(MenuLongClickListener owner){
		this.owner = owner;
	}
	public final void onClick(View view){
		if (owner.activity.popup != null && owner.activity.popup.isShowing()) {
			owner.activity.popup.dismiss();
			owner.activity.popup = null;
		}
		
    }
}
