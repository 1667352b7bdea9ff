package cn.valvara.gartador.main;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class TeamDateSetListener implements DatePickerDialog.OnDateSetListener {
    final TeamActivity activity;

    TeamDateSetListener(TeamActivity activity) {
        this.activity = activity;
    }

    public final void onDateSet(DatePicker view, int year, int month, int day) {
        // The picker's month is 0-based, hence +1; written as DateSetListener does, e.g. 2020-3-15.
        activity.selfBirthInput.setText((new StringBuilder()).append(year).append("-").append(month + 1).append("-").append(day).toString());
    }
}
