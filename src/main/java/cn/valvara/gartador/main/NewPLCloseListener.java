/*
 * Click handler that only finishes the owning PLNewActivity, closing that screen.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class NewPLCloseListener implements View.OnClickListener {
    final PLNewActivity owner;

    NewPLCloseListener(PLNewActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.finish();
    }
}
