/*
 * Handles the cancel button of the long-press popup: if the activity's shared listPopup is
 * showing, it is dismissed and the field is set to null.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class CancelClickListener2 implements View.OnClickListener
{
	final LongPressListener listener;

	CancelClickListener2(LongPressListener listener)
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
	}
}
