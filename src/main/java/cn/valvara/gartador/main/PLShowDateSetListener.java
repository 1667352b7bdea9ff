/*
 * Filters the project's replies by the picked date and hands the result to highlightKeywords.
 */
package cn.valvara.gartador.main;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class PLShowDateSetListener implements DatePickerDialog.OnDateSetListener {
    PLShowDateSetListener(PLShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker picker, int year, int month, int day) {
        // DatePicker months start at 0 and no zero padding is added, so year Y, month 2, day 5
        // gives "Y-3-5".
        String date = String.valueOf(year) + "-" + (month + 1) + "-" + day;
        this.activity.highlightKeywords(PLShowActivity.filterByMember(this.activity.project.getReplies(), date));
    }

    final PLShowActivity activity;
}
