/*
 * Saves the content text as a favourite through a new CollectDbHelper, which is closed right after
 * the insert, then confirms with a toast.
 */
package cn.gartador.more;

import android.view.View;
import android.widget.Toast;

import cn.valvara.gartador.db.CollectDbHelper;

final class FavoriteClickListener3 implements View.OnClickListener {

	final healthcontentActivity activity;
	
	FavoriteClickListener3(healthcontentActivity activity){
		this.activity = activity;
	}

	public final void onClick(View view){
		activity.helper = new CollectDbHelper(activity);
		// Only upper-case "<BR>" becomes CRLF here, so "<br>" stays in the saved text.
		activity.helper.insertCollect(healthcontentActivity.unescapeText(
				activity.contentText
				.getText().toString().replaceAll(
				"<BR>", "\r\n")), "1", "");
		activity.helper.close();
		Toast.makeText(activity
				, "收藏信息成功！", Toast.LENGTH_SHORT).show();
    }
}
