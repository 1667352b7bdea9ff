package cn.gartador.more;

import android.widget.PopupWindow;

final class PopupDismissListener5 implements
		PopupWindow.OnDismissListener {
	final tgActivity activity;

	PopupDismissListener5(tgActivity tgactivity) {
		this.activity = tgactivity;
	}

	@Override
	public final void onDismiss() {
		tgActivity.access$4600(this.activity);
		// Same steps as PopupDismissClickListener but without its check, so popupWindow must be
		// set here.
		this.activity.popupWindow.dismiss();
		if (this.activity.popAdapter != null) {
			tgActivity.access$7400(this.activity);
		}
		tgActivity.access$7500(this.activity);
	}
}
