/*
 * Click listener that does nothing; attaching it still makes a view clickable and consumes its
 * taps.
 */
package cn.valvara.gartador.main;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

    final upsaleActivity activity;

    NoOpClickListener(upsaleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }
}
