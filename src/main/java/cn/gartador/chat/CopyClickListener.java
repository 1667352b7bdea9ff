/*
 * Handles the popup's copy button. It closes the popup if it is showing and calls
 * publicActivity.clearPendingPath. It then copies the long-pressed message's content, which
 * ItemLongClickListener stored in activity.lastPath, to the clipboard. Finally it vibrates the
 * device and shows a short success toast.
 */
package cn.gartador.chat;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import cn.valvara.gartador.security.crypto.VibrateHelper;

final class CopyClickListener implements View.OnClickListener {
	final ItemLongClickListener itemListener;

	CopyClickListener(ItemLongClickListener itemlongclicklistener) {
		itemListener = itemlongclicklistener;
	}

	@Override
	public final void onClick(View v) {
		if (itemListener.activity.popupWindow != null
				&& itemListener.activity.popupWindow.isShowing()) {
			itemListener.activity.popupWindow.dismiss();
			itemListener.activity.active = true;
			itemListener.activity.popupWindow = null;
		}
		// Runs whether or not the popup was still showing.
		publicActivity.clearPendingPath(itemListener.activity);

		ClipboardManager clip = (ClipboardManager) itemListener.activity
				.getSystemService(Context.CLIPBOARD_SERVICE);
		// The stored content passes through unescapeSymbols before it reaches the clipboard.
		clip.setText(publicActivity.unescapeSymbols(itemListener.activity.lastPath));
		new VibrateHelper();
		VibrateHelper.vibrate2(itemListener.activity, 200L);

		Toast.makeText(itemListener.activity, "复制信息成功！", Toast.LENGTH_SHORT)
				.show();
	}
}
