/*
 * Button handler for the profile-error dialog that ProfileErrorRunnable builds. A click finishes
 * the MemberImActivity held by that runnable.
 */
package cn.valvara.gartador.member;

import android.content.DialogInterface;

final class FinishDialogListener implements DialogInterface.OnClickListener {
    final ProfileErrorRunnable listener;

    FinishDialogListener(ProfileErrorRunnable listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        listener.activity.finish();
    }
}
