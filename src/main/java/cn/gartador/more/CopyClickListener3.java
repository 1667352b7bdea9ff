package cn.gartador.more;

import android.text.ClipboardManager;
import android.view.View;

import cn.valvara.gartador.security.crypto.VibrateHelper;
import cn.valvara.gartador.model.IndexedLabel;

/**
 * Copies the label at a position fixed at construction. Exact-case "<BR>" becomes CRLF, so
 * "a<BR>b" becomes "a\r\nb".
 */
final class CopyClickListener3 implements View.OnClickListener {
	final HodgeItemAdapter owner;
	private final int position;

	CopyClickListener3(HodgeItemAdapter adapter, int position) {
		this.owner = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		ClipboardManager clipboard = (ClipboardManager) this.owner.activity
				.getSystemService("clipboard");
		hodgeActivity activity = this.owner.activity;
		clipboard.setText(hodgeActivity.decodeSymbols(((IndexedLabel) this.owner.activity.pageItems
				.get(this.position)).getLabel().replaceAll("<BR>", "\r\n")));
		new VibrateHelper();
		// Vibrates for 200 ms, then posts the toast through the activity handler.
		VibrateHelper.vibrate2(this.owner.activity, 200L);
		this.owner.activity.handler.post(new CopyToastRunnable(this));
	}
}
