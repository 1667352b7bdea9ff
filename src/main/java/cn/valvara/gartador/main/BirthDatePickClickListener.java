/*
 * Opens a birth-date picker for the SelfActivity and picks the dialog from the text in
 * profileFields[5]. If that text contains a dash and differs from one fixed string, it is parsed
 * as year-month-day and shown in a DatePickerDialog that reports to the activity's dateListener.
 * Otherwise a dialog with an inflated DatePicker is shown, and the picker is kept in datePicker
 * for the confirm listener to read.
 */
package cn.valvara.gartador.main;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import cn.valvara.gartador.R;

final class BirthDatePickClickListener implements View.OnClickListener {
    final SelfActivity activity;

    // Picker of the open dialog, read by the confirm listeners
    DatePicker datePicker;

    BirthDatePickClickListener(SelfActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        Log.d("TAG", (new StringBuilder("born=")).append(activity.profileFields[5].length()).toString());

        // An empty field skips parsing and goes straight to the inflated-picker dialog in the
        // outer else branch.
        if (activity.profileFields[5].length() != 0) {
            if (!activity.profileFields[5].equals("\u672A\u77E5") && activity.profileFields[5].contains("-")) {
                // split takes a regex, so the dash is escaped, and "1990-5-7" gives
                // ["1990","5","7"]. The text needs at least three numeric parts for the parsing
                // below.
                String[] parts = activity.profileFields[5].split("\\-");
                int year = Integer.valueOf(parts[0]).intValue();
                int month = Integer.valueOf(parts[1]).intValue();
                int day = Integer.valueOf(parts[2]).intValue();
                // DatePickerDialog wants a 0-based month, so a stored 5 is passed as 4. The chosen
                // date comes back through activity.dateListener, not through the confirm
                // listeners.
                DatePickerDialog dlg = new DatePickerDialog(activity, activity.dateListener, year, month - 1, day);
                dlg.setIcon(R.drawable.icon);
                dlg.setTitle("\u51FA\u751F\u65E5\u671F");
                dlg.show();
            } else {
                AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
                builder.setIcon(R.drawable.icon);
                builder.setTitle("\u51FA\u751F\u65E5\u671F");
                LayoutInflater inflater = LayoutInflater.from(activity);
                View dialogView = inflater.inflate(R.layout.self_item, null);
                // Kept on this listener so the positive-button listener can read year, month and
                // day from this same picker.
                datePicker = (DatePicker) dialogView.findViewById(R.id.datePicker1);
                builder.setView(dialogView);
                builder.setPositiveButton("\u786E\u5B9A", new DateConfirmClickListener(this));
                // A null listener on the negative button only closes the dialog and leaves the
                // field as it was.
                builder.setNegativeButton("\u53D6\u6D88", null);
                builder.show();
            }
        } else {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
            builder.setIcon(R.drawable.icon);
            builder.setTitle("\u51FA\u751F\u65E5\u671F");
            LayoutInflater inflater = LayoutInflater.from(activity);
            View dialogView = inflater.inflate(R.layout.self_item, null);
            datePicker = (DatePicker) dialogView.findViewById(R.id.datePicker1);
            builder.setView(dialogView);
            // Same dialog as the branch above, but the positive button goes to
            // DateConfirmFallbackListener.
            builder.setPositiveButton("\u786E\u5B9A", new DateConfirmFallbackListener(this));
            builder.setNegativeButton("\u53D6\u6D88", null);
            builder.show();
        }
    }
}
