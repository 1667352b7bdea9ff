/*
 * Finishes the adapter's activity when the dialog button this listener is attached to is clicked,
 * ignoring which one.
 */
package cn.gartador.chat;

import android.content.DialogInterface;

final class ExitDialogListener2 implements
		android.content.DialogInterface.OnClickListener {
    ExitDialogListener2(MemberAdapter notifier) {
        parent = notifier;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        parent.activity.finish();
    }

    final MemberAdapter parent;
}
