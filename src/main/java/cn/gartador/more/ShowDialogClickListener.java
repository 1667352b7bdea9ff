/*
 * Click handler that opens the send activity's typeDialog. It skips show when the dialog is
 * already showing, so taps do nothing while it is open.
 */
package cn.gartador.more;

import android.view.View;

final class ShowDialogClickListener implements View.OnClickListener {
	final shsendActivity activity;

	ShowDialogClickListener(shsendActivity sendActivity) {
		activity = sendActivity;
	}

	@Override
	public final void onClick(View view) {
		if (!this.activity.typeDialog.isShowing())
			this.activity.typeDialog.show();
	}

}
