/*
 * Back-button handler for the upsale screen: a press hides the image layout when it is showing,
 * and otherwise finishes the activity.
 */
package cn.valvara.gartador.main;

import android.view.View;

class BackButtonClickListener implements View.OnClickListener {

    final upsaleActivity activity;

    BackButtonClickListener(upsaleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // isShown is false whenever any ancestor is hidden, so in that case the press finishes the
        // activity.
        if (activity.imageLayout.isShown()) {
            activity.imageLayout.setVisibility(View.GONE);
        } else {
            activity.finish();
        }
    }
}
