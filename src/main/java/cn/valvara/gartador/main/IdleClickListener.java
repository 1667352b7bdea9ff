/*
 * Click listener whose onClick does nothing; a view given it handles taps with no effect.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class IdleClickListener implements View.OnClickListener {
        final attsActivity activity;

        IdleClickListener(attsActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View v) {
        }
    }
