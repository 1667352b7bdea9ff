/*
 * Click listener whose only action is calling attsActivity.showDemoGuide with the activity.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class RefreshClickListener4 implements View.OnClickListener {
    final attsActivity activity;

    RefreshClickListener4(attsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        attsActivity.showDemoGuide(activity);
    }
}
