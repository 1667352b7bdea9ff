/*
 * Finishes the owning synActivity on any click, whichever view was tapped.
 */
package cn.gartador.more;

import android.view.View;

final class FinishOnClickListener implements View.OnClickListener {
    final synActivity owner;

    FinishOnClickListener(synActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.finish();
    }
}
