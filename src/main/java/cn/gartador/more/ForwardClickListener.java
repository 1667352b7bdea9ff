/*
 * Delegates every click, with the owner and the clicked view, to the static
 * synActivity.handleButtonClick.
 */
package cn.gartador.more;

import android.view.View;

final class ForwardClickListener implements View.OnClickListener {
    final synActivity owner;

    ForwardClickListener(synActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        synActivity.handleButtonClick(owner, v);
    }
}
