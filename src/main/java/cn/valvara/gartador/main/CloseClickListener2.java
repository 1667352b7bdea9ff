/*
 * Click handler that closes the select screen by finishing the activity it was built with,
 * whichever view was clicked.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class CloseClickListener2 implements View.OnClickListener {
    final questSelectActivity activity;

    CloseClickListener2(questSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
