/*
 * Handles the favorite button of the long-press popup: it closes the popup and stores the saved
 * preference text as a new collected entry.
 */
package cn.valvara.gartador.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import cn.valvara.gartador.db.CollectDbHelper;

final class FavoriteClickListener2 implements View.OnClickListener
{
	final LongPressListener listener;

	FavoriteClickListener2(LongPressListener listener)
	{
		this.listener = listener;
	}

	public final void onClick(View v)
	{
		// Unlike the copy handler, all of the work, including the database insert, runs only when
		// listPopup is non-null. A click after the field was cleared does nothing.
		if (this.listener.activity.listPopup != null)
		{
			if (this.listener.activity.listPopup.isShowing())
			{
				this.listener.activity.listPopup.dismiss();
				this.listener.activity.listPopup = null;
			}
			questGlActivity.clearPendingValue(this.listener.activity);
			// Each click replaces the activity's questData with a new CollectDbHelper.
			this.listener.activity.questData = new CollectDbHelper(this.listener.activity);
			
			SharedPreferences settings = this.listener.activity.getApplicationContext().getSharedPreferences("lei", Context.MODE_PRIVATE);
			String imsg = settings.getString("count", "");

			// Applies the same <BR>/<br> to CRLF and decodeSymbols steps as the copy handler, so
			// favorites and clipboard get identical text.
			imsg = imsg.replaceAll("<BR>", "\r\n").replaceAll("<br>", "\r\n");

			imsg = questGlActivity.decodeSymbols(imsg);

			this.listener.activity.questData.insertCollect(imsg, "1", "");
			Toast.makeText(this.listener.activity, "收藏信息成功！", Toast.LENGTH_SHORT).show();
		}
	}
}
