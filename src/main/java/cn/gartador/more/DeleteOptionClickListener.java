/*
 * Acts on a choice in the delete dialog. It closes the dialog held by
 * DeleteRecordLongClickListener, then asks shmainActivity for either a single-record or an
 * all-records delete confirmation.
 */
package cn.gartador.more;

import android.view.View;
import android.widget.AdapterView;

final class DeleteOptionClickListener implements AdapterView.OnItemClickListener {
    /**
     * The list position of the long-pressed record, captured when the dialog was built.
     */
    private final int position;
    final DeleteRecordLongClickListener listener;

    DeleteOptionClickListener(DeleteRecordLongClickListener deleteRecordLongClickListener, int position) {
        this.listener = deleteRecordLongClickListener;
        this.position = position;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int item, long id) {
        switch (item) {
            case 0:
                this.listener.dialog.dismiss();
                // Dismissing first means the confirmation dialog replaces the options dialog
                // instead of stacking on it.
                shmainActivity.showDeleteRecordDialog(this.listener.activity, this.position);
                return;
            case 1:
                this.listener.dialog.dismiss();
                shmainActivity.showDeleteAllDialog(this.listener.activity);
                return;
            default:
                return;
        }
    }
}
