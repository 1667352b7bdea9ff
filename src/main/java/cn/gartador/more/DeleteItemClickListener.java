/*
 * Dialog button handler that deletes the record behind one list row and then rebuilds the list
 * from storage.
 */
package cn.gartador.more;

import android.content.DialogInterface;

import cn.valvara.gartador.db.BusinessDao;
import cn.valvara.gartador.main.QuestInfo;

final class DeleteItemClickListener implements DialogInterface.OnClickListener {
    private final int position;
    final shmainActivity activity;

    DeleteItemClickListener(final shmainActivity activity2, final int position2) {
        this.activity = activity2;
        this.position = position2;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int id) {
        // The position is fixed when the dialog is built, so it must still index the same
        // QuestInfo in cursorItems when the button is pressed.
        final QuestInfo wf = (QuestInfo) this.activity.cursorItems.get(this.position);
        final BusinessDao item = new BusinessDao(this.activity.getApplicationContext());
        item.open();
        item.deleteRecord(wf.getId(), wf.getDownloadCount(), wf.getName());
        item.close();
        // The whole list is emptied and refilled by loadCursorItems rather than having one entry
        // removed, and then the adapter redraws.
        this.activity.cursorItems.clear();
        this.activity.loadCursorItems();
        this.activity.chatAdapter.notifyDataSetChanged();
    }
}
