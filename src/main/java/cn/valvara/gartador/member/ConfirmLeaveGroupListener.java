/*
 * Dialog button handler that opens the screen named by ActivityNames.groupActivity, passing the
 * current group name under "KEY_GroupName". It then clears the pending-login state, restores and
 * dismisses the dialog, and finishes MemberActivity. The group screen is therefore started before
 * this one closes.
 */
package cn.valvara.gartador.member;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import cn.valvara.gartador.dialog.ActivityNames;

final class ConfirmLeaveGroupListener implements
        android.content.DialogInterface.OnClickListener {
    final MemberActivity activity;

    ConfirmLeaveGroupListener(MemberActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_GroupName", activity.groupName);
        Intent intent = new Intent(ActivityNames.groupActivity);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        MemberActivity.resetLoginPending(activity);
        MemberActivity.restoreDialog(dialog);
        dialog.dismiss();
        activity.finish();
    }
}
