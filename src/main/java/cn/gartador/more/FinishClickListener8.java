/*
 * Any click on a view wired to this listener finishes the stored ctgActivity.
 */
package cn.gartador.more;

import android.view.View;

final class FinishClickListener8 implements View.OnClickListener {
    final ctgActivity activity;

    FinishClickListener8(ctgActivity outer) {
        this.activity = outer;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
