/*
 * Long-press handler that offers a delete confirmation for rows whose "~~" split yields at least
 * six fields; confirming runs DeleteConfirmListener2.
 */
package cn.valvara.gartador.friend;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

// Shows a delete confirmation dialog on long-press
final class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final GRBackActivity activity;

    ItemLongClickListener(GRBackActivity outer) {
        activity = outer;
    }
    @Override
	public final boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
		// Returning true consumes the long press. It is true only when the dialog was shown, so
		// short rows and show failures leave the event unconsumed.
		boolean shown = false;
		String fields[] = ((String)activity.subItems.get(position)).split("~~");
		// Field 5 is the id that DeleteThread3 sends to the server.
		if(fields.length >= 6) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("删除文件");
			builder.setMessage("是否删除此文件");
			builder.setPositiveButton("确定",new DeleteConfirmListener2(this, position));
			builder.setNegativeButton("取消", null);
			try {
				builder.show();
				shown = true;
			}
			catch(Exception exception) {
				shown = false;
			}
		}
		return shown;
	}
}
