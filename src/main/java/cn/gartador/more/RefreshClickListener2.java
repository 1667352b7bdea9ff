/*
 * Click handler that, like ActionClickListener7, passes the activity and the clicked view to
 * togglePopup.
 */
package cn.gartador.more;

import android.view.View;

final class RefreshClickListener2 implements android.view.View.OnClickListener {

	final offlinefileActivity activity;

	RefreshClickListener2(offlinefileActivity activity) {

		this.activity = activity;

	}

	public final void onClick(View view) {
		offlinefileActivity.togglePopup(activity, view);
	}
}
