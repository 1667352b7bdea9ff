/*
 * Popup dismiss callback that does the same teardown as the close button: re-enable the popup
 * flag, dismiss, then clear the adapter and popup references.
 */
package cn.gartador.more;

import android.widget.PopupWindow;

final class PopupDismissListener6
   implements PopupWindow.OnDismissListener
{

	final CustomerActivity activity;

	PopupDismissListener6(CustomerActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onDismiss()
	{

		CustomerActivity.enablePopup(activity);
		activity.popup.dismiss();

		if (activity.popAdapter != null)
		{
			CustomerActivity.clearPopAdapter(activity);
		}

		CustomerActivity.clearPopup(activity);
	}
}
