/*
 * Finishes MainbgActivity on every click, whichever view was clicked, without the id check the
 * back button listener uses.
 */
package cn.gartador.more;

import android.view.View;

final class FinishClickListener5 implements View.OnClickListener {

    final MainbgActivity activity;

    FinishClickListener5(MainbgActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
