/*
 * Responds to a click by calling the held GRActivity's showPopUpMenu with the clicked view as its
 * argument.
 */
package cn.valvara.gartador.friend;

import android.view.View;

final class GRViewClickListener implements View.OnClickListener
{
    final GRActivity activity;

    GRViewClickListener(GRActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.showPopUpMenu(view);
	}
}
