/*
 * Click listener that shows the CLActivity's pdFind dialog, ignoring any exception from that, and
 * then always starts a CustomerFetchThread with this listener.
 */
package cn.valvara.gartador.main;

import android.view.View;

class ShowLoadingClickListener implements View.OnClickListener {

    final CLActivity activity;

    ShowLoadingClickListener(CLActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.pdFind.show();
        } catch (Exception e) {
        }
        new CustomerFetchThread(this).start();
    }
}
