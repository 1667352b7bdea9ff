/*
 * Handles a tap on the second play button. It reads the part of that button's text after ":" as a
 * phone number, hides the play layout and opens a confirm dialog. The dialog's call button hands
 * the number to DialSecondConfirmListener.
 */
package cn.valvara.gartador.main;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;

import cn.valvara.gartador.util.StringSlices;

// Referenced classes of package cn.valvara.gartador.main:
//            VisActivity

final class DialSecondClickListener implements android.view.View.OnClickListener {
	final VisActivity activity;

	DialSecondClickListener(VisActivity activity_) {
		activity = activity_;
	}

	@Override
	public final void onClick(View v) {

		String str = StringSlices.substringAfter(activity.play2Button.getText().toString(),":");

		Log.d("vis", "电话:" + str);
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);

		alertDialog.setTitle("拨打电话");
		alertDialog.setMessage("电话:" + str);

		alertDialog.setPositiveButton("呼叫",	new DialSecondConfirmListener(this, str));
		alertDialog.setNegativeButton("取消", null);

		// Hiding the play layout before show leaves it closed whichever dialog button is chosen.
		activity.playLayout.setVisibility(View.GONE);
		alertDialog.show();

	}
}
