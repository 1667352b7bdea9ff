/*
 * Opens a DatePickerDialog on the PLShowActivity at today's date, read from the PLShowActivity
 * helpers. The chosen date goes to the activity's dateListener.
 */
package cn.valvara.gartador.main;

import android.app.DatePickerDialog;
import android.view.View;

import cn.valvara.gartador.R;

final class DatePickerClickListener implements View.OnClickListener {
    final PLShowActivity activity;

    DatePickerClickListener(PLShowActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        // Each part keeps its default if its helper text fails to parse, so a bad year still opens
        // the dialog, at 2014.
        int year = 2014;
        try {
            year = Integer.parseInt(PLShowActivity.currentYear());
        } catch (Exception ignored) {
        }

        int month = 0;
        try {
            // The -1 turns a 1-based month into the dialog's 0-based one, so "3" becomes 2. The
            // fallback 0 is used as it is.
            month = Integer.parseInt(PLShowActivity.currentMonth()) - 1;
        } catch (Exception ignored) {
        }

        int day = 1;
        try {
            day = Integer.parseInt(PLShowActivity.currentDay());
        } catch (Exception ignored) {
        }

        DatePickerDialog dlg = new DatePickerDialog(activity, activity.dateListener, year, month, day);
        dlg.setIcon(R.drawable.icon);
        dlg.setTitle("\u9009\u62E9\u65E5\u671F");
        dlg.show();
    }
}
