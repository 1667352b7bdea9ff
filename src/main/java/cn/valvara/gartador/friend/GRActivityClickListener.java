/*
 * Passes the clicked view to the held GRActivity's showPopUpMenu, so each click opens that
 * activity's popup menu.
 */
package cn.valvara.gartador.friend;

import android.view.View;

final class GRActivityClickListener implements View.OnClickListener
{
    final GRActivity activity;

    GRActivityClickListener(GRActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.showPopUpMenu(view);
	}
}
