/*
 * Button handler for the no-member dialog builder that GroupMemberAdapter2 makes on its
 * default-avatar path. A click finishes the adapter's AddActivity.
 */
package cn.valvara.gartador.member;

import android.content.DialogInterface;

final class GroupDialogFinishListener implements DialogInterface.OnClickListener {
    final GroupMemberAdapter2 adapter;

    GroupDialogFinishListener(GroupMemberAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        adapter.activity.finish();
    }
}
