/*
 * Handles the attach button: it hides glLayout, then either refuses another attachment with a
 * toast or opens the fileManeger screen with KEY_TYPE set to "wf".
 */
package cn.gartador.more;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import cn.valvara.gartador.friend.fileManeger;

/**
 * 附件按钮 OnClickListener（从文件管理选择附件）
 */
final class AttachFileClickListener implements View.OnClickListener {
	final WFSendActivity activity;

	AttachFileClickListener(WFSendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.glLayout.setVisibility(View.GONE);
		// backPaths is split on "###": "a###b" gives 2 parts and is refused, while "a" or an empty
		// value opens the picker.
		if (activity.backPaths != null && activity.backPaths.length() != 0
				&& activity.backPaths.split("###").length >= 2) {
			Toast.makeText(activity.getApplicationContext(), "一次只能上传两个附件", Toast.LENGTH_SHORT).show();
		} else {
			Intent in = new Intent(activity.getApplicationContext(), fileManeger.class);
			in.putExtra("KEY_TYPE", "wf");
			activity.startActivity(in);
		}
	}
}
