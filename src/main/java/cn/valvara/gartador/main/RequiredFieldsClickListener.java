/*
 * Click listener that checks that every row's edit text is filled before it switches the activity
 * to mode 0 and refreshes the mode buttons. If a field is empty, it shows a fill-in toast instead.
 */
package cn.valvara.gartador.main;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

class RequiredFieldsClickListener implements View.OnClickListener {

    final upsaleActivity activity;

    RequiredFieldsClickListener(upsaleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When rowNames is null, the click does nothing; when there are zero rows, the check
        // passes at once.
        if (activity.rowNames != null) {
            boolean allWriten = true;
            for (int i = 0; i < activity.rowNames.length; i++) {
                try {
                    // The scan stops at the first empty field: with texts "88", "", "27" it breaks
                    // at index 1.
                    if (activity.editTexts[i].getText().toString().length() <= 0) {
                        allWriten = false;
                        break;
                    }
                } catch (Exception e) {
                    // Any exception, such as editTexts holding fewer entries than rowNames, counts
                    // as an unfilled field.
                    Log.e("error", "e", e);
                    allWriten = false;
                    break;
                }
            }
            if (allWriten) {
                activity.mode = 0;
                activity.showModeButtons();
            } else {
                Toast.makeText(activity.getApplicationContext(), "请填写资料",
                        Toast.LENGTH_SHORT).show();
            }
        }

    }
}
