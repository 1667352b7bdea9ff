/*
 * A click handler that passes the clicked view, together with the activity, to the static
 * shmainActivity.togglePopup.
 */
package cn.gartador.more;

import android.view.View;

final class MenuClickListener implements View.OnClickListener {
    final shmainActivity activity;

    MenuClickListener(shmainActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        shmainActivity.togglePopup(this.activity, v);
    }
}
