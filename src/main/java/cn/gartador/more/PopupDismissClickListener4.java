package cn.gartador.more;

import android.view.View;

/**
 * Cancel button. It only closes the popup and, unlike the other actions, leaves popup state
 * untouched.
 */
final class PopupDismissClickListener4 implements View.OnClickListener {
	final MessageLongClickListener owner;

	PopupDismissClickListener4(MessageLongClickListener listener) {
		this.owner = listener;
	}

	@Override
	public final void onClick(View view) {
		if (this.owner.owner.activity.dropWindow != null && this.owner.owner.activity.dropWindow.isShowing()) {
			this.owner.owner.activity.dropWindow.dismiss();
			this.owner.owner.activity.dropWindow = null;
		}
	}
}
