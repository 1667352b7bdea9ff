/*
 * Copy button of the long-press popup: it closes the popup and calls clearData. It then puts the
 * content text on the clipboard with "<BR>" and "<br>" turned into CRLF and unescaped, vibrates
 * and shows a toast.
 */
package cn.gartador.more;

import android.text.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import cn.valvara.gartador.security.crypto.VibrateHelper;

 final class CopyMenuListener implements View.OnClickListener {
	final MenuLongClickListener owner;
	CopyMenuListener(MenuLongClickListener owner){
		this.owner = owner;
	}
	public final void onClick(View view){
		if (owner.activity.popup != null && owner.activity.popup.isShowing()) {
			owner.activity.popup.dismiss();
			owner.activity.popup = null;
		}
		healthcontentActivity.clearData(owner.activity);
		ClipboardManager clipboard = (ClipboardManager)owner.activity
			.getSystemService("clipboard");
		// Both case forms are replaced here, while mixed case such as "<Br>" is kept in the copied
		// text.
		String text = 
			owner.activity.contentText.getText().toString()
			.replaceAll("<BR>", "\r\n").replaceAll("<br>", "\r\n");
		text = healthcontentActivity.unescapeText(text);
		clipboard.setText(text);
		new VibrateHelper();
		VibrateHelper.vibrate2(owner.activity, 200);
		Toast.makeText(owner.activity
			, "复制信息成功！", Toast.LENGTH_SHORT).show();
    }
}
