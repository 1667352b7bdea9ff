/*
 * Click handler that closes the activity's open popup: it re-enables reopening first, then
 * dismisses and drops the adapter and popup references, and does nothing once the popup reference
 * is cleared.
 */
package cn.gartador.more;

import android.view.View;

final class PopupCloseClickListener
   implements View.OnClickListener
{

	final CustomerActivity activity;

	PopupCloseClickListener(CustomerActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		if (activity.popup != null)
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
}
