/*
 * Click handler that finishes the owning PLActivity and does nothing else.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class PLCloseClickListener implements View.OnClickListener {
    final PLActivity owner;

    PLCloseClickListener(PLActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.finish();
    }
}
