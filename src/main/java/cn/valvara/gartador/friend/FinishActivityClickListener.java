/*
 * Closes the held GRActivity by calling finish whenever the attached view is clicked, with no
 * confirmation step.
 */
package cn.valvara.gartador.friend;

import android.view.View;

final class FinishActivityClickListener implements View.OnClickListener
{
    final GRActivity activity;

    FinishActivityClickListener(GRActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
