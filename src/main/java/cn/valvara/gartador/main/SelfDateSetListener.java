package cn.valvara.gartador.main;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class SelfDateSetListener implements DatePickerDialog.OnDateSetListener {
    final SelfActivity activity;

    SelfDateSetListener(SelfActivity activity) {
        this.activity = activity;
    }

    public final void onDateSet(DatePicker view, int year, int month, int day) {
        // The picker's month is 0-based, hence +1; e.g. 1990, 4, 7 gives "1990-5-7", with no zero
        // padding.
        activity.bornInput.setText((new StringBuilder()).append(year).append("-").append(month + 1).append("-").append(day).toString());
        // Re-read and split from the field so showZodiacStar gets the same text the user sees.
        String[] parts = activity.bornInput.getText().toString().trim().split("\\-");
        SelfActivity.showZodiacStar(activity, parts);
    }
}
