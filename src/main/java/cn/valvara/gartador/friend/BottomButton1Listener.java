/*
 * Click handler that opens fileManeger in "grb" mode unless ReceiveMessage.partnerInfo is set; in
 * that case it shows a toast and opens nothing.
 */
package cn.valvara.gartador.friend;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import cn.valvara.gartador.service.ReceiveMessage;

final class BottomButton1Listener implements android.view.View.OnClickListener {
    final GRBackActivity activity;

    BottomButton1Listener(GRBackActivity outer) {
        activity = outer;
    }

    @Override
    public final void onClick(View view) {
        // partnerInfo is a static field, so this reads its state at the moment of the click.
        if (ReceiveMessage.partnerInfo != null) {
			Toast.makeText(activity.getApplicationContext(), "\u6709\u4E00\u4EFD\u6587\u4EF6\u6B63\u5728\u540E\u53F0\u4E0A\u4F20\u4E2D,\u8BF7\u7A0D\u540E\u518D\u8BD5", Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent(activity.getApplicationContext(), fileManeger.class);
			intent.putExtra("KEY_TYPE", "grb");
			activity.startActivity(intent);
		}
	}
}
