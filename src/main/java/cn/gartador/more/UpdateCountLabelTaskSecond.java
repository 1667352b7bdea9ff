/*
 * Sets comeView to the number of cachedMessages, shown when there is at least one message and gone
 * when there are none; the text updates in both cases.
 */
package cn.gartador.more;

import android.view.View;

final class UpdateCountLabelTaskSecond implements Runnable {
    final synActivity owner;

    UpdateCountLabelTaskSecond(synActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.cachedMessages.size() > 0) {
            owner.comeView.setVisibility(View.VISIBLE);
        } else {
            owner.comeView.setVisibility(View.GONE);
        }
        owner.comeView.setText(owner.cachedMessages.size() + "");
    }
}
