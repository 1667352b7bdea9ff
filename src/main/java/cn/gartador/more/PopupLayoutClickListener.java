package cn.gartador.more;

import android.view.View;

/**
 * Background tap. It closes the popup if it is showing, and always resets popup state.
 */
final class PopupLayoutClickListener implements View.OnClickListener {
	final MessageLongClickListener owner;

	PopupLayoutClickListener(MessageLongClickListener listener) {
		this.owner = listener;
	}

	@Override
	public final void onClick(View view) {
		if (this.owner.owner.activity.dropWindow != null && this.owner.owner.activity.dropWindow.isShowing()) {
			this.owner.owner.activity.dropWindow.dismiss();
			this.owner.owner.activity.dropWindow = null;
		}
		hodgeActivity.clearCachedUrl(this.owner.owner.activity);
	}
}
