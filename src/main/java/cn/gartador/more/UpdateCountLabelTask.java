/*
 * Shows the size of cachedMessages in comeView, making the label visible for a count above zero
 * and hiding it at zero; the text is set either way.
 */
package cn.gartador.more;

import android.view.View;

final class UpdateCountLabelTask implements Runnable {
    final synActivity owner;

    UpdateCountLabelTask(synActivity owner) {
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
