/*
 * On a long press, asks the GRActivity to show its option dialog for that position; returning
 * false marks the long press as not consumed.
 */
package cn.valvara.gartador.friend;

import android.view.View;
import android.widget.AdapterView;

final class GRItemLongClickListener implements AdapterView.OnItemLongClickListener
{
    final GRActivity activity;

    GRItemLongClickListener(GRActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        activity.showOptionDialog(position);
        return false;
	}
}
