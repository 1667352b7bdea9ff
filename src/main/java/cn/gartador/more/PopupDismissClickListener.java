package cn.gartador.more;

import android.view.View;

final class PopupDismissClickListener implements View.OnClickListener {

	final tgActivity activity;

	PopupDismissClickListener(tgActivity tgactivity) {
		this.activity = tgactivity;
	}

	@Override
	public final void onClick(View view) {
		// Does nothing if no popup exists. The popAdapter step runs only when an adapter is set.
		if (this.activity.popupWindow != null) {
			tgActivity.access$4600(this.activity);
			this.activity.popupWindow.dismiss();
			if (this.activity.popAdapter != null)
				tgActivity.access$7400(this.activity);
			tgActivity.access$7500(this.activity);
		}
	}
}
