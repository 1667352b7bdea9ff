/*
 * Click listener that closes the popup if one is open. It calls resetPopListLaded, dismisses the
 * window, clears the adapter when one is set and clears the window reference.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class JinConfirmClickListener implements View.OnClickListener {
	final JinActivity activity;

	JinConfirmClickListener(final JinActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {

		// Null means no popup is open, so the click does nothing.
		if (activity.popupWindow != null) {

			JinActivity.resetPopListLaded(activity);

			activity.popupWindow.dismiss();

			if (activity.popAdapter != null) {

				JinActivity.clearPopAdapter(activity);
			}
			JinActivity.clearPopupWindow(activity);
		}

	}
}
