/*
 * Click handler that closes the image activity it holds by calling finish on it, whichever view
 * was clicked.
 */
package cn.gartador.weibo;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final wyimgActivity owner;

    CloseClickListener(wyimgActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.finish();
    }
}
