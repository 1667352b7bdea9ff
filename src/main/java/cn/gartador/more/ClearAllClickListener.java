/*
 * Dialog button handler that deletes every BusinessDao record, opening and closing the DAO around
 * the call. It then empties the in-memory cursorItems and tells chatAdapter to redraw the
 * now-empty list.
 */
package cn.gartador.more;

import android.content.DialogInterface;

import cn.valvara.gartador.db.BusinessDao;

final class ClearAllClickListener implements DialogInterface.OnClickListener {
    final shmainActivity activity;

    ClearAllClickListener(final shmainActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int id) {
        final BusinessDao item = new BusinessDao(this.activity.getApplicationContext());
        item.open();
        item.deleteAll();
        item.close();
        this.activity.cursorItems.clear();
        this.activity.chatAdapter.notifyDataSetChanged();
    }
}
