/*
 * Runs whenever the owner's popup is dismissed and performs the same teardown as the dismiss
 * click: reset arrows, dismiss, reset the adapter if present, then dismissPopup.
 */
package cn.gartador.weibo;

import android.widget.PopupWindow;

final class PopupDismissListener3 implements PopupWindow.OnDismissListener {
    PopupDismissListener3(wyshowActivity wyshowactivity) {
        owner = wyshowactivity;
    }

    public final void onDismiss() {
        wyshowActivity.resetPopupArrows(owner);
        // popupWindow is dereferenced without a check here, so it must still be set when this
        // listener fires.
        owner.popupWindow.dismiss();
        if (owner.popAdapter != null)
            wyshowActivity.resetPopAdapter(owner);
        wyshowActivity.dismissPopup(owner);
    }

    final wyshowActivity owner;
}
