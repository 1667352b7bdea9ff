package cn.gartador.weibo;

import android.view.View;

/**
 * Tapping the head picture shows the calendar panel used to search the blogger's posts by date.
 */
final class CalendarClickListener implements View.OnClickListener {
    final wyinfoActivity activity;

    CalendarClickListener(wyinfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.calendarLayout.setVisibility(View.VISIBLE);
        activity.calendarShown = true;
    }
}
