/*
 * On an item tap, shows the activity's download dialog, ignoring failures, and starts a
 * FileOpenThread for that position; each runnable that thread posts dismisses the dialog.
 */
package cn.valvara.gartador.friend;

import android.view.View;
import android.widget.AdapterView;

final class GRItemClickListener implements AdapterView.OnItemClickListener
{
    final GRActivity activity;

    GRItemClickListener(GRActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        try {
            activity.downloadDialog.show();
        } catch (Exception e) {
        }
        new FileOpenThread(this, position).start();
	}
}
