/*
 * Forwards every click to ctgActivity.handleTabClick, passing along the activity this listener was
 * built with.
 */
package cn.gartador.more;

import android.view.View;

final class ActionClickListener5 implements View.OnClickListener {
    final ctgActivity activity;

    ActionClickListener5(ctgActivity outer) {
        this.activity = outer;
    }

    @Override
    public final void onClick(View view) {
        ctgActivity.handleTabClick(this.activity, view);
    }
}
