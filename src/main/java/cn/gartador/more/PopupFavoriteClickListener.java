package cn.gartador.more;

import android.view.View;
import android.widget.Toast;

import cn.valvara.gartador.db.CollectDbHelper;
import cn.valvara.gartador.model.IndexedLabel;

/**
 * Saves the label at this position as a favourite, with "1" and an empty string as the other
 * arguments.
 */
final class PopupFavoriteClickListener implements View.OnClickListener {
	final MessageLongClickListener owner;
	private final int position;

	PopupFavoriteClickListener(
			MessageLongClickListener listener, int position) {
		this.owner = listener;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		// Once the window is gone, a further tap saves nothing.
		if (this.owner.owner.activity.dropWindow == null)
			return;

		if (this.owner.owner.activity.dropWindow.isShowing()) {
			this.owner.owner.activity.dropWindow.dismiss();
			this.owner.owner.activity.dropWindow = null;
		}
		hodgeActivity.clearCachedUrl(this.owner.owner.activity);
		// A new helper replaces activity.store on every save.
		this.owner.owner.activity.store = new CollectDbHelper(
				this.owner.owner.activity);
		CollectDbHelper collectDbHelper = this.owner.owner.activity.store;
		hodgeActivity activity = this.owner.owner.activity;
		collectDbHelper.insertCollect(
				hodgeActivity
						.decodeSymbols(((IndexedLabel) this.owner.owner.activity.pageItems
								.get(this.position)).getLabel().replaceAll(
								"<BR>", "\r\n")), "1", "");
		Toast.makeText(this.owner.owner.activity, "收藏信息成功！", Toast.LENGTH_SHORT).show();
	}
}
