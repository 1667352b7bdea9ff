package cn.valvara.gartador.friend;

import android.view.View;

/**
 * Runs the popup close sequence only when a popup exists.
 */
final class PopupConfirmClickListener2 implements View.OnClickListener {
	public final void onClick(View v) {
		if (activity.popup != null) {
			// Order: access$2500, dismiss, access$1900 only when popAdapter is set, then
			// access$2000.
			GRgetActivity.access$2500(activity);
			activity.popup.dismiss();
			if (activity.popAdapter != null) {
				GRgetActivity.access$1900(activity);
			}
			GRgetActivity.access$2000(activity);
		}
	}
	PopupConfirmClickListener2(GRgetActivity activity) {
		this.activity = activity;
	}

	final GRgetActivity activity;
}
