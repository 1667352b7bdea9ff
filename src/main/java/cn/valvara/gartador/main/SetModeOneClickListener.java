/*
 * Click listener that sets the activity's mode to 1 and then calls showModeButtons, the same two
 * steps ModeOneRunnable runs in the demo.
 */
package cn.valvara.gartador.main;

import android.view.View;

class SetModeOneClickListener implements View.OnClickListener {

    final upsaleActivity activity;

    SetModeOneClickListener(upsaleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mode = 1;
        activity.showModeButtons();
    }
}
