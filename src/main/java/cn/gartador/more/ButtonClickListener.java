/*
 * Forwards each click to the static shmainActivity.togglePopup, passing the held activity and the
 * view that was clicked.
 */
package cn.gartador.more;

import android.view.View;

final class ButtonClickListener implements View.OnClickListener {
    final shmainActivity activity;

    ButtonClickListener(final shmainActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onClick(final View v) {
        shmainActivity.togglePopup(this.activity, v);
    }
}
