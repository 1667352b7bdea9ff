/*
 * Click listener with an empty body; attaching it makes a view take taps without triggering any
 * action.
 */
package cn.valvara.gartador.main;

import android.view.View;

/**
 * 空白点击
 */
final class EmptyClickListener3 implements View.OnClickListener {
    final attsActivity activity;

    EmptyClickListener3(attsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
    }
}
