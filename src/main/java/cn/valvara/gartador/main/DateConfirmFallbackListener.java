/*
 * Positive-button handler for the dialog that BirthDatePickClickListener opens when the stored
 * birth date is empty. It writes the picked date into bornInput and passes the date's parts to
 * showZodiacStar.
 */
package cn.valvara.gartador.main;

import android.content.DialogInterface;

final class DateConfirmFallbackListener implements DialogInterface.OnClickListener {
    final BirthDatePickClickListener owner;

    DateConfirmFallbackListener(BirthDatePickClickListener owner) {
        this.owner = owner;
    }

    /**
     * Same steps as DateConfirmClickListener: the 0-based month gets +1, e.g. "1990-5-7", and the
     * field text is split for showZodiacStar.
     */
    public final void onClick(DialogInterface dialog, int which) {
        // The owner set datePicker just before showing this dialog, so it holds this dialog's
        // picker.
        int year = owner.datePicker.getYear();
        int month = owner.datePicker.getMonth();
        int day = owner.datePicker.getDayOfMonth();
        owner.activity.bornInput.setText((new StringBuilder()).append(year).append("-").append(month + 1).append("-").append(day).toString());
        String[] parts = owner.activity.bornInput.getText().toString().trim().split("\\-");
        SelfActivity.showZodiacStar(owner.activity, parts);
    }
}
