/*
 * Forwards each click, with the clicked view, to the static togglePopup for the owning activity.
 */
package cn.gartador.more;

import android.view.View;

final class ViewClickListener implements android.view.View.OnClickListener {
    final hodgeActivity activity;

    ViewClickListener(hodgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        hodgeActivity.togglePopup(this.activity, v);
    }
}
