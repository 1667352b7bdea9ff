/*
 * Finishes the adapter's activity when the dialog button this listener is attached to is clicked.
 */
package cn.gartador.chat;

import android.content.DialogInterface;

final class ExitDialogListener implements
		DialogInterface.OnClickListener {
    ExitDialogListener(MemberAdapter notifier) {
        parent = notifier;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        parent.activity.finish();
    }

    final MemberAdapter parent;
}
