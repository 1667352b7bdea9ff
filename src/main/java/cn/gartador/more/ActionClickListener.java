/*
 * Forwards every click to startSync on the owning synActivity, whichever view was tapped.
 */
package cn.gartador.more;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
    final synActivity owner;

    ActionClickListener(synActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.startSync();
    }
}
