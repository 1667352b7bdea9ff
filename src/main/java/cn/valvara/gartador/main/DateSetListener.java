/*
 * Writes the date chosen in the inflated picker into selfBirthInput when the dialog's Set button
 * is pressed.
 */
package cn.valvara.gartador.main;

import android.content.DialogInterface;

// Referenced classes of package cn.valvara.gartador.main:
//            CreateDateClickListener, TeamActivity

final class DateSetListener
    implements android.content.DialogInterface.OnClickListener
{

    final CreateDateClickListener owner;

    DateSetListener(CreateDateClickListener listener)
    {
        owner = listener;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        int j = owner.datePicker.getYear();
        int k = owner.datePicker.getMonth();
        int l = owner.datePicker.getDayOfMonth();
        // getMonth counts from zero, so one is added to the month. Picking 15 March 2010 writes
        // "2010-3-15" with no zero padding, the same dash form that CreateDateClickListener
        // splits.
        owner.activity.selfBirthInput.setText((new StringBuilder(String.valueOf(j))).append("-").append(k + 1).append("-").append(l).toString());
    }
}
