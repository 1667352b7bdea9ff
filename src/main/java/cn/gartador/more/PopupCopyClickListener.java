package cn.gartador.more;

import android.text.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import cn.valvara.gartador.security.crypto.VibrateHelper;
import cn.valvara.gartador.model.IndexedLabel;

/**
 * Popup copy action. It closes the window and resets popup state, then copies the label the same
 * way CopyClickListener3 does.
 */
final class PopupCopyClickListener implements View.OnClickListener {
	final MessageLongClickListener owner;
	private final int position;

	PopupCopyClickListener(MessageLongClickListener listener, int position) {
		this.owner = listener;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		if (this.owner.owner.activity.dropWindow != null && this.owner.owner.activity.dropWindow.isShowing()) {
			this.owner.owner.activity.dropWindow.dismiss();
			this.owner.owner.activity.dropWindow = null;
		}
		hodgeActivity.clearCachedUrl(this.owner.owner.activity);
		ClipboardManager clipboard = (ClipboardManager) this.owner.owner.activity.getSystemService(
				"clipboard");
		String text = ((IndexedLabel) this.owner.owner.activity.pageItems.get(this.position))
				.getLabel().replaceAll("<BR>", "\r\n");
		hodgeActivity activity = this.owner.owner.activity;
		clipboard.setText(hodgeActivity.decodeSymbols(text));
		new VibrateHelper();
		VibrateHelper.vibrate2(this.owner.owner.activity, 200L);
		// Click handlers run on the UI thread, so the toast is shown directly rather than posted.
		Toast.makeText(this.owner.owner.activity, "复制信息成功！", Toast.LENGTH_SHORT).show();
	}
}
