/*
 * Finishes the adapter's GroupActivity on any dialog button click, ignoring the dialog and button
 * index, just as GroupAdapterExitListener does.
 */
package cn.valvara.gartador.member;

import android.content.DialogInterface;

final class GroupAdapterFinishListener implements DialogInterface.OnClickListener {
    final GroupMemberAdapter adapter;

    GroupAdapterFinishListener(GroupMemberAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialog,
            int which) {
        this.adapter.activity.finish();
    }
}
