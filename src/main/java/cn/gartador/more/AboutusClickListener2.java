/*
 * Holds the AboutusActivity it was built with and passes it explicitly to togglePopup, because
 * that method is static and is called on the class rather than on an instance.
 */
package cn.gartador.more;

import android.view.View;

/**
 * Forwards every click, with its view, to AboutusActivity.togglePopup.
 */
final class AboutusClickListener2 implements View.OnClickListener {

    final AboutusActivity activity;

    AboutusClickListener2(AboutusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AboutusActivity.togglePopup(activity, v);
    }
}
