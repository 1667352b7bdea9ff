/*
 * Click handler that passes the clicked view, together with the activity it holds, to
 * wyinfoActivity.togglePopup.
 */
package cn.gartador.weibo;

import android.view.View;

final class ProfileClickListener implements View.OnClickListener {
    final wyinfoActivity owner;

    ProfileClickListener(wyinfoActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        wyinfoActivity.togglePopup(owner, view);
    }
}
