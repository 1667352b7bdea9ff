/*
 * Click listener that shows allLayout when unusedHandlerHolder is set; while that field is null it
 * calls loadRecords instead, so this listener opens the panel only once that holder exists.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class ShowPanelClickListener implements View.OnClickListener {
        final attsActivity activity;

        ShowPanelClickListener(attsActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View v) {
            if (activity.unusedHandlerHolder != null) {
                activity.allLayout.setVisibility(View.VISIBLE);
            } else {
                activity.loadRecords();
            }
        }
    }
