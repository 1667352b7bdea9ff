/*
 * Routes a click to ctgActivity.handleTabClick with the stored activity, the same call that
 * ActionClickListener5 makes.
 */
package cn.gartador.more;

import android.view.View;

/*
 * Secondary click listener for tab buttons
 */
final class AltActionClickListener2 implements View.OnClickListener {
    final ctgActivity activity;

    AltActionClickListener2(ctgActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ctgActivity.handleTabClick(activity, view);
    }
}
