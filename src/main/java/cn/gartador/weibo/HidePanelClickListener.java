package cn.gartador.weibo;

import android.view.View;

/**
 * A tap on the calendar panel outside the grid hides the panel.
 */
final class HidePanelClickListener implements View.OnClickListener {
    final wyinfoActivity activity;

    HidePanelClickListener(wyinfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.calendarLayout.setVisibility(View.GONE);
        activity.calendarShown = false;
    }
}
