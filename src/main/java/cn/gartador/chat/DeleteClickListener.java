/*
 * Handles the popup's delete button. It removes the long-pressed message both from the database
 * and from the in-memory list, then refreshes the cursor and the adapter and shows a toast.
 */
package cn.gartador.chat;

import android.view.View;
import android.widget.Toast;

final class DeleteClickListener implements View.OnClickListener {
	private final int position;
	final ItemLongClickListener itemListener;

	DeleteClickListener(ItemLongClickListener itemlongclicklistener,
			int position) {
		itemListener = itemlongclicklistener;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		// All deletion is gated on the popup reference; after it has been nulled, a second tap
		// deletes nothing.
		if (itemListener.activity.popupWindow != null) {
			if (itemListener.activity.popupWindow.isShowing()) {
				itemListener.activity.popupWindow.dismiss();
				itemListener.activity.active = true;
				itemListener.activity.popupWindow = null;
			}
			publicActivity.clearPendingPath(itemListener.activity);
			// The database row is removed by the message id that the long press stored in
			// activity.position, while the list entry is removed by its adapter index held in
			// this.position.
			itemListener.activity.dbHelper.deleteById(itemListener.activity.position);
			itemListener.activity.items.remove(position);
			itemListener.activity.cursor.requery();
			itemListener.activity.listAdapter.notifyDataSetChanged();
			Toast.makeText(itemListener.activity, "信息已删除！", Toast.LENGTH_SHORT)
					.show();
		}
	}
}
