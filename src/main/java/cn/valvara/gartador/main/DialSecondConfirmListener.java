/*
 * Handles the call button of the second dial dialog. If the number differs from AppConfig's user
 * id, it starts an ACTION_CALL intent for that number. If they match, it shows a short toast
 * refusing to call the user's own number.
 */
package cn.valvara.gartador.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import cn.valvara.gartador.util.AppConfig;

// Referenced classes of package cn.valvara.gartador.main:
//            DialSecondClickListener, VisActivity

final class DialSecondConfirmListener implements android.content.DialogInterface.OnClickListener {
	final DialSecondClickListener outer;
	private final String phone_str;

	DialSecondConfirmListener(DialSecondClickListener outer, String str) {
		this.outer = outer;
		phone_str = str;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		// Plain equals against the user id; phone_str must not be null here.
		if (!phone_str.equals( AppConfig.getUserId() )) {
			Intent intent;
			(intent = new Intent()).setAction("android.intent.action.CALL");
			// The URI is "tel:" followed by the unmodified number, and ACTION_CALL dials directly
			// without the dialer's confirm screen.
			intent.setData(Uri.parse((new StringBuilder()).append("tel:").append(phone_str).toString()));
			outer.activity.startActivity(intent);
		}else{
			Toast.makeText( outer.activity.getApplicationContext(), "不能拨打自己的电话", Toast.LENGTH_SHORT).show();
		}

	}
}
