/*
 * On a long press in a list, builds and shows a dialog that lists the two delete options from
 * DeleteOptionAdapter, with DeleteOptionClickListener bound to the pressed position. The dialog is
 * kept in a field so that click listener can dismiss it.
 */
package cn.gartador.more;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.valvara.gartador.R;

final class DeleteRecordLongClickListener implements AdapterView.OnItemLongClickListener {
    /**
     * Replaced on every long press, so it refers only to the most recently built dialog.
     */
    AlertDialog dialog;
    final shmainActivity activity;

    DeleteRecordLongClickListener(shmainActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.AdapterView.OnItemLongClickListener
    public final boolean onItemLongClick(AdapterView<?> adapterView, View view, int item, long rowId) {
        View dialogView = LayoutInflater.from(this.activity.getApplicationContext()).inflate(R.layout.teamlist_back, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle("删除聊天记录");
        builder.setView(dialogView);
        ((ListView) dialogView.findViewById(R.id.team_list)).setAdapter(new DeleteOptionAdapter(this));
        AdapterView.OnItemClickListener click = new DeleteOptionClickListener(this, item);
        ((ListView) dialogView.findViewById(R.id.team_list)).setOnItemClickListener(click);
        this.dialog = builder.create();
        // A dialog fresh from create() is not yet showing, so it is always shown. Both paths
        // return false, so the long press is not reported as consumed.
        if (!this.dialog.isShowing()) {
            this.dialog.show();
            return false;
        }
        return false;
    }
}
