package cn.gartador.weibo;

import android.view.View;

final class DismissPopupClickListener implements View.OnClickListener {
    DismissPopupClickListener(wyshowActivity wyshowactivity) {
        owner = wyshowactivity;
    }

    public final void onClick(View view) {
        // Does nothing without a popup. Otherwise it dismisses the popup, and runs the adapter
        // step only when popAdapter is set.
        if (owner.popupWindow != null) {
            wyshowActivity.access$1200(owner);
            owner.popupWindow.dismiss();
            if (owner.popAdapter != null)
                wyshowActivity.access$3400(owner);
            wyshowActivity.access$3500(owner);
        }
    }

    final wyshowActivity owner;
}
