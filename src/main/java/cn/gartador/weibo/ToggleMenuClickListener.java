/*
 * Click handler that passes its owner and the clicked view to the static
 * wyshowActivity.togglePopup.
 */
package cn.gartador.weibo;

import android.view.View;

final class ToggleMenuClickListener implements View.OnClickListener {
    ToggleMenuClickListener(wyshowActivity wyshowactivity) {
        owner = wyshowactivity;
    }

    @Override
    public final void onClick(View view) {
        wyshowActivity.togglePopup(owner, view);
    }

    final wyshowActivity owner;
}
