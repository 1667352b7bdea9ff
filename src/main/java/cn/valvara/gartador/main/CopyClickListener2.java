/*
 * Handles the copy button of the long-press popup. It closes the popup, reads the saved text from
 * preferences, and puts a cleaned version on the clipboard, then gives a 200 ms vibration and a
 * success toast.
 */
package cn.valvara.gartador.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import cn.valvara.gartador.security.crypto.VibrateHelper;

final class CopyClickListener2 implements View.OnClickListener
{
	final LongPressListener listener;

	CopyClickListener2(LongPressListener listener)
	{
		this.listener = listener;
	}

	public final void onClick(View v)
	{
		if (this.listener.activity.listPopup != null && this.listener.activity.listPopup.isShowing())
		{
			this.listener.activity.listPopup.dismiss();
			this.listener.activity.listPopup = null;
		}
		questGlActivity.clearPendingValue(this.listener.activity);
		ClipboardManager clipboard = (ClipboardManager) this.listener.activity.getSystemService(this.listener.activity.CLIPBOARD_SERVICE);
		// The text comes from the "count" key of the private "lei" preferences. A missing key
		// yields an empty string, which is still copied and still reported as a success.
		SharedPreferences settings = this.listener.activity.getApplicationContext().getSharedPreferences("lei", Context.MODE_PRIVATE);
		String imsg = settings.getString("count", "");
		// Only the exact forms <BR> and <br> become CRLF before decodeSymbols runs, so "a<br>b"
		// becomes "a\r\nb".
		imsg = imsg.replaceAll("<BR>", "\r\n").replaceAll("<br>", "\r\n");
		clipboard.setText(questGlActivity.decodeSymbols(imsg));

		new VibrateHelper();
		VibrateHelper.vibrate2(this.listener.activity, 200);
		Toast.makeText(this.listener.activity, "复制信息成功！", Toast.LENGTH_SHORT).show();
	}
}
