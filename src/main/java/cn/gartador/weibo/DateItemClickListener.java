/*
 * Handles taps on the calendar grid. A tap on a day of the shown month, made while no date search
 * is running, clears the list, shows the loading row and starts a DateSearchThread for that cell;
 * any other tap only hides the calendar.
 */
package cn.gartador.weibo;

import android.view.View;
import android.widget.AdapterView;

/**
 * 日期列表点击监听器
 */
final class DateItemClickListener implements AdapterView.OnItemClickListener {
    final wyinfoActivity activity;
    
    DateItemClickListener(wyinfoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        int startPosition = activity.calendarAdapter.getLeadingCount();
        int endPosition = activity.calendarAdapter.getLastDayIndex();
        // Cells before getLeadingCount or after getLastDayIndex are outside the month; with a
        // leading count of 3, a tap at position 2 just closes the calendar.
        if (startPosition <= position && position <= endPosition
                && activity.dateSearchReady) {
            // Cleared and notified here on the main thread, so the list is empty while the search
            // runs.
            activity.items.clear();
            activity.infoAdapter.notifyDataSetChanged();
            activity.moreButton.setVisibility(View.GONE);// 隐藏加载更多
            activity.moreLoadLayout.setVisibility(View.VISIBLE);// 显示加载文字和图标
            activity.calendarLayout.setVisibility(View.GONE);
            activity.calendarShown = false;
            new DateSearchThread(this, position).start();
        } else {
            activity.calendarLayout.setVisibility(View.GONE);
            activity.calendarShown = false;
        }
    }
}
