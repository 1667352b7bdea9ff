package cn.gartador.weibo;

import android.view.View;

final class ShowMenuClickListener implements View.OnClickListener {
    ShowMenuClickListener(wyshowActivity wyshowactivity) {
        owner = wyshowactivity;
    }

    @Override
    public final void onClick(View view) {
        // Forwards the clicked view to the owner through togglePopup.
        wyshowActivity.togglePopup(owner, view);
    }

    final wyshowActivity owner;
}
