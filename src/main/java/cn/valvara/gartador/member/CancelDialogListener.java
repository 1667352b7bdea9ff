/*
 * Dialog button handler: clears the activity's pending-login state, calls restoreDialog, dismisses
 * the dialog and finishes MemberActivity, whichever button was pressed.
 */
package cn.valvara.gartador.member;

import android.content.DialogInterface;

final class CancelDialogListener implements
        android.content.DialogInterface.OnClickListener {
    final MemberActivity activity;

    CancelDialogListener(MemberActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        MemberActivity.resetLoginPending(activity);
        MemberActivity.restoreDialog(dialog);
        dialog.dismiss();
        activity.finish();
    }
}
