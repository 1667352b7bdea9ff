/*
 * Handles a tap on the popup's background layout by closing the activity's listPopup when it is
 * showing. It then calls clearPendingValue on the activity even when no popup was showing.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class ClosePopupClickListener implements View.OnClickListener
{
	final LongPressListener listener;

	ClosePopupClickListener(LongPressListener listener)
	{
		this.listener = listener;
	}

	public final void onClick(View v)
	{
		if (this.listener.activity.listPopup != null && this.listener.activity.listPopup.isShowing())
		{
			this.listener.activity.listPopup.dismiss();
			this.listener.activity.listPopup = null;
		}
		questGlActivity.clearPendingValue(this.listener.activity);
	}
}
