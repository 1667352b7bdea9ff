/*
 * Favourite button of the long-press popup: it closes the popup, calls clearData and stores the
 * unescaped content text through a new CollectDbHelper, with both "<BR>" and "<br>" as CRLF.
 */
package cn.gartador.more;

import android.view.View;
import android.widget.Toast;

import cn.valvara.gartador.db.CollectDbHelper;

final class FavoriteMenuListener implements View.OnClickListener {
	final MenuLongClickListener owner;
	FavoriteMenuListener(MenuLongClickListener owner){
		this.owner = owner;
	}
	public final void onClick(View view){
		// All the work sits inside this check, so if popup is already null the click saves nothing
		// and shows no toast.
		if (owner.activity.popup != null) {
			if (owner.activity.popup.isShowing()) {
				owner.activity.popup.dismiss();
				owner.activity.popup = null;
			}
			healthcontentActivity.clearData(owner.activity);
			owner.activity.helper = new CollectDbHelper(owner.activity);
			owner.activity.helper.insertCollect(healthcontentActivity
					 .unescapeText(owner.activity
							 .contentText
							 .getText().toString().replaceAll(
							 "<BR>", "\r\n").replaceAll(
							 "<br>", "\r\n")), "1", "");

			Toast.makeText(owner.activity
							  , "收藏信息成功！", Toast.LENGTH_SHORT).show();
		}
    }
}
