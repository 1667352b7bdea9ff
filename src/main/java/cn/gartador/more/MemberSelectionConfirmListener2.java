/*
 * On confirm, turns each picked "tarName###tagValue" entry into comma-terminated entries in
 * pathBuffer and nameBuffer, saves pathBuffer under "tar" in the user's WFSend_ preferences, shows
 * nameBuffer in contentEdit and closes the dialog. SubmitClickListener later reads that "tar"
 * value.
 */
package cn.gartador.more;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;

import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.StringSlices;

/**
 * 成员选择确认对话框点击监听器
 */
final class MemberSelectionConfirmListener2 implements DialogInterface.OnClickListener {
	final MemberDialogTask outer;

	MemberSelectionConfirmListener2(MemberDialogTask outer) {
		this.outer = outer;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ArrayList<String> al = outer.outer.activity.popupItems;
		for (String s : al) {
			Log.d("WF", "事务成员:" + s);
			String tUsers[] = s.split("###", -1);
			// The first part of each entry plus "," goes to pathBuffer, so "A###7" and "B###8"
			// give "A,B,". This method only appends to the buffers and never resets them.
			outer.outer.activity.pathBuffer.append(new StringBuilder(String.valueOf(tUsers[0])).append(",").toString());
			// The second part goes to nameBuffer after StringSlices.substringBefore with "（" as
			// its delimiter argument.
			outer.outer.activity.nameBuffer.append(new StringBuilder(
					String.valueOf(StringSlices.substringBefore(tUsers[1], "（"))).append(",").toString());
		}
		SharedPreferences settings = outer.outer.activity.getSharedPreferences(
				new StringBuilder("WFSend_").append(AppConfig.getUserId()).toString(), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("tar", outer.outer.activity.pathBuffer.toString());
		// commit writes the value before returning.
		editor.commit();
		outer.outer.activity.contentEdit
				.setText(new StringBuilder("对象:\r\n").append(outer.outer.activity.nameBuffer.toString()).toString());
		try {
			// If markShowing throws, the catch still dismisses the dialog and clears the field.
			WFSendActivity.markShowing(outer.outer.activity.alertDialog);
			outer.outer.activity.alertDialog.dismiss();
			outer.outer.activity.alertDialog = null;
		} catch (Exception e) {
			outer.outer.activity.alertDialog.dismiss();
			outer.outer.activity.alertDialog = null;
		}
	}
}
