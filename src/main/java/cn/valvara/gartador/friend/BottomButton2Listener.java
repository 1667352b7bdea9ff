/*
 * Click handler that always opens fileManeger with KEY_TYPE "read_grb", with no upload check,
 * unlike the first bottom button.
 */
package cn.valvara.gartador.friend;

import android.content.Intent;
import android.view.View;

final class BottomButton2Listener implements android.view.View.OnClickListener {
    final GRBackActivity activity;

    BottomButton2Listener(GRBackActivity outer) {
        activity = outer;
    }

    @Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity.getApplicationContext(), fileManeger.class);
		intent.putExtra("KEY_TYPE", "read_grb");
		activity.startActivity(intent);
	}
}
