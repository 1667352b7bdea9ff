/*
 * Click listener that starts the guided demo by calling the activity's startDemo on every click.
 */
package cn.valvara.gartador.main;

import android.view.View;

class RefreshClickListener2 implements View.OnClickListener {

    final upsaleActivity activity;

    RefreshClickListener2(upsaleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startDemo();
    }
}
