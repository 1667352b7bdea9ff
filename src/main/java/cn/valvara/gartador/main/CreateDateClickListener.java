/*
 * Opens a date picker for TeamActivity members and shows a toast to anyone else. When
 * memberInfo[5] already holds a date, it is parsed and preloaded into a DatePickerDialog that
 * reports to activity.dateSetListener. Otherwise a dialog wraps a DatePicker inflated from
 * self_item. Its Set button runs DateSetListener, which reads the picker back through this
 * object's datePicker field.
 */
package cn.valvara.gartador.main;

import android.app.DatePickerDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Toast;

import cn.valvara.gartador.R;

// Referenced classes of package cn.valvara.gartador.main:
//            TeamActivity, DateSetListener, 

final class CreateDateClickListener
    implements android.view.View.OnClickListener
{

    /**
     * Assigned only on the empty-date branch. DateSetListener reads it when Set is pressed.
     */
    DatePicker datePicker;
    final TeamActivity activity;

    CreateDateClickListener(TeamActivity activity) {
    	this.activity = activity;
    }
    public final void onClick(View view)
    {
        if(this.activity.isMember)
        {
            if(this.activity.memberInfo[5].length() != 0)
            {
                // Expects year-month-day joined by '-'. For example, "2010-3-15" gives 2010, 3 and
                // 15. The month is lowered by one because DatePickerDialog counts months from
                // zero.
                String as[] = this.activity.memberInfo[5].split("\\-");
                int i = Integer.valueOf(as[0]).intValue();
                int j = Integer.valueOf(as[1]).intValue();
                int k = Integer.valueOf(as[2]).intValue();
                DatePickerDialog datepickerdialog = new DatePickerDialog(this.activity, this.activity.dateSetListener, i, j - 1, k);
                datepickerdialog.setIcon(R.drawable.icon);
                datepickerdialog.setTitle("\u521B\u5EFA\u65E5\u671F");
                datepickerdialog.show();
                return;
            } else
            {
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this.activity);
                builder.setIcon(R.drawable.icon);
                builder.setTitle("\u521B\u5EFA\u65E5\u671F");
                LayoutInflater layoutinflater = LayoutInflater.from(this.activity);
                View dateView = layoutinflater.inflate(R.layout.self_item, null);
                datePicker = (DatePicker)dateView.findViewById(R.id.datePicker1);
                builder.setView(dateView);
                builder.setPositiveButton("Set", new DateSetListener(this));
                builder.setNegativeButton("Cancal", null);
                builder.show();
                return;
            }
        } else
        {
            Toast.makeText(this.activity, "\u60A8\u4E0D\u662F\u7BA1\u7406\u5458", Toast.LENGTH_SHORT).show();
            return;
        }
    }
}
