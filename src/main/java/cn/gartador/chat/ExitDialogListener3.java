/*
 * Finishes the adapter's activity whenever the dialog button this listener is attached to is
 * clicked.
 */
package cn.gartador.chat;

import android.content.DialogInterface;

final class ExitDialogListener3 implements
		DialogInterface.OnClickListener {
    ExitDialogListener3(MemberAdapter notifier) {
        parent = notifier;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        parent.activity.finish();
    }

    final MemberAdapter parent;
}
