/*
 * A click handler that only finishes shmainActivity, whichever view it is attached to.
 */
package cn.gartador.more;

import android.view.View;

final class FinishClickListener12 implements View.OnClickListener {
    final shmainActivity activity;

    FinishClickListener12(shmainActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.activity.finish();
    }
}
