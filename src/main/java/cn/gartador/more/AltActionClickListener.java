package cn.gartador.more;

import android.view.View;

/**
 * Same behaviour as ActionClickListener4: the clicked view goes to togglePopup.
 */
final class AltActionClickListener implements View.OnClickListener {
	final cofflinefileActivity activity;
	AltActionClickListener(cofflinefileActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		cofflinefileActivity.togglePopup(activity, v);
	}
}
