package cn.gartador.more;

import android.text.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import cn.valvara.gartador.security.crypto.VibrateHelper;

final class CopyClickListener2 implements View.OnClickListener {

	final healthcontentActivity activity;
	
	CopyClickListener2(healthcontentActivity activity){
		this.activity = activity;
	}

	public final void onClick(View view){
		ClipboardManager clipboard = (ClipboardManager)activity.getSystemService
			("clipboard");
		String text = activity.contentText.getText().toString();
		// Only "<BR>" and "<br>" become CRLF before unescapeText. For example "a<br>b" becomes
		// "a\r\nb", while "<Br>" is left as is.
		text = healthcontentActivity.unescapeText(text.replaceAll("<BR>", "\r\n")
				.replaceAll("<br>", "\r\n"));
		clipboard.setText(text);
		new VibrateHelper();
		VibrateHelper.vibrate2(activity, 200);
		Toast.makeText(activity
				, "复制信息成功！", Toast.LENGTH_SHORT).show();
    }
}
