/*
 * Finishes the adapter's activity just like NoMembersFinishListener, but MemberListAdapter2 uses
 * it for members with icon index 888.
 */
package cn.valvara.gartador.main;

import android.content.DialogInterface;

final class NoMembersFinishListenerAlt implements DialogInterface.OnClickListener {
    NoMembersFinishListenerAlt(MemberListAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.adapter.activity.finish();
    }

    final MemberListAdapter2 adapter;
}
