package cn.gartador.more;

import android.view.View;

/**
 * Closes the about screen on any click on the view it is attached to.
 */
final class FinishClickListener implements View.OnClickListener {
    final AboutusActivity activity;

    FinishClickListener(AboutusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
