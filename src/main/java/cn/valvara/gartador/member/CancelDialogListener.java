package cn.valvara.gartador.member;

import android.content.DialogInterface;

final class CancelDialogListener implements
        android.content.DialogInterface.OnClickListener {
    final MemberActivity activity;

    CancelDialogListener(MemberActivity memberactivity) {
        activity = memberactivity;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
        MemberActivity.resetLoginPending(activity);
        MemberActivity.restoreDialog(dialoginterface);
        dialoginterface.dismiss();
        activity.finish();
    }
}
