/*
 * Dialog button listener that finishes the adapter's activity. MemberListAdapter2 attaches it to
 * the no-members dialog for members with their own icon.
 */
package cn.valvara.gartador.main;

import android.content.DialogInterface;

final class NoMembersFinishListener implements DialogInterface.OnClickListener {
    NoMembersFinishListener(MemberListAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.adapter.activity.finish();
    }

    final MemberListAdapter2 adapter;
}
