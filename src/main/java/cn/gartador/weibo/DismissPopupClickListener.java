/*
 * Closes the owner's popup on click: it resets the arrows, dismisses the window, resets the
 * adapter if one exists, then calls dismissPopup. With no popup open the click does nothing.
 */
package cn.gartador.weibo;

import android.view.View;

final class DismissPopupClickListener implements View.OnClickListener {
    DismissPopupClickListener(wyshowActivity wyshowactivity) {
        owner = wyshowactivity;
    }

    public final void onClick(View view) {
        if (owner.popupWindow != null) {
            wyshowActivity.resetPopupArrows(owner);
            owner.popupWindow.dismiss();
            if (owner.popAdapter != null)
                wyshowActivity.resetPopAdapter(owner);
            wyshowActivity.dismissPopup(owner);
        }
    }

    final wyshowActivity owner;
}
