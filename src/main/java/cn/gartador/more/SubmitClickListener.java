/*
 * Submits the form only while activity.idle is true and both title and content are non-empty,
 * passing any saved "tar" targets along with typeParts[2] and clearing "tar" after use.
 */
package cn.gartador.more;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import cn.valvara.gartador.util.AppConfig;

/**
 * 提交按钮 OnClickListener
 */
final class SubmitClickListener implements View.OnClickListener {
	final WFSendActivity activity;

	SubmitClickListener(WFSendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.idle) {
			if (activity.titleEdit.getText().toString().length() > 0
					&& activity.contentEdit.getText().toString().length() > 0) {
				SharedPreferences settings = activity.getSharedPreferences(
						new StringBuilder("WFSend_").append(AppConfig.getUserId()).toString(), Context.MODE_PRIVATE);
				// An empty "tar" submits with no targets; "A," (length 2) submits with those
				// targets and then resets "tar" to ""; a one-character value only shows a toast
				// asking the user to choose members again.
				if (settings.getString("tar", "") == null)
					WFSendActivity.submit(activity, "", "");
				else if (settings.getString("tar", "").length() == 0)
					WFSendActivity.submit(activity, "", "");
				else if (settings.getString("tar", "").length() > 1) {
					WFSendActivity.submit(activity, settings.getString("tar", ""), activity.typeParts[2]);
					SharedPreferences.Editor editor = settings.edit();
					editor.putString("tar", "");
					editor.commit();
				} else {
					Toast.makeText(activity.getApplicationContext(), "请重新进入选择成员", Toast.LENGTH_SHORT).show();
				}
			} else
				Toast.makeText(activity.getApplicationContext(), "请输入标题与内容", Toast.LENGTH_SHORT).show();
		}
	}
}
