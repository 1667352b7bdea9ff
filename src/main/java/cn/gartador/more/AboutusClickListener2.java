package cn.gartador.more;

import android.view.View;

/**
 * Forwards every click, with its view, to the activity's handleItemClick.
 */
final class AboutusClickListener2 implements View.OnClickListener {

    final AboutusActivity activity;

    AboutusClickListener2(AboutusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.handleItemClick(v);
    }
}
