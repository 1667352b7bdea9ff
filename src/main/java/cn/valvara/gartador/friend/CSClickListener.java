/*
 * Click listener bound to a CSActivity whose onClick does nothing, so clicks on its view have no
 * effect.
 */
package cn.valvara.gartador.friend;

import android.view.View;

final class CSClickListener implements View.OnClickListener
{
    final CSActivity activity;

    CSClickListener(CSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
	}
}
