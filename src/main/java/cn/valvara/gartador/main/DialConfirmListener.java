/*
 * Call button handler of the dial confirmation dialog. It starts a CALL intent with a "tel:" URI
 * for the stored number. If the number equals the current user id, it shows a toast saying you
 * cannot call yourself.
 */
package cn.valvara.gartador.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import cn.valvara.gartador.util.AppConfig;

final class DialConfirmListener implements DialogInterface.OnClickListener {
       final CallClickListener clickListener;
      DialConfirmListener(CallClickListener callClickListener, String str) {
         this.clickListener=callClickListener;
		 this.phone=str;
	}

	private final String phone;

	public final void onClick(DialogInterface dialog, int which) {
	   // The test is exact string equality, so a difference in spacing or prefix makes the two
	   // values count as different.
	   if (!this.phone.equals(AppConfig.getUserId())) {
	       Intent intent = new Intent();
	       intent.setAction("android.intent.action.CALL");
	       intent.setData(Uri.parse(new StringBuilder("tel:").append(this.phone).toString()));
	       this.clickListener.activity.startActivity(intent);
	       return;
	     }
	     Toast.makeText(this.clickListener.activity.getApplicationContext(), "不能拨打自己的电话", Toast.LENGTH_SHORT).show();
	   }
}
