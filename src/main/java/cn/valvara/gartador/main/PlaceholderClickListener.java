/*
 * Click listener with an empty onClick; attaching it gives a view a handler that performs nothing.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class PlaceholderClickListener implements View.OnClickListener {
    final attsActivity activity;

    PlaceholderClickListener(attsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
    }
}
