/*
 * On click, copies the displayed user's profile to the clipboard, vibrates and toasts as feedback,
 * then hides the info panel that ShowInfoPanelListener shows.
 */
package cn.gartador.more;

import android.text.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import cn.valvara.gartador.security.crypto.VibrateHelper;

final class CopyInfoListener implements View.OnClickListener {
	final shmaninfoActivity activity;

	CopyInfoListener(shmaninfoActivity owner) {
		activity = owner;
	}

	public final void onClick(View view) {
		// The text is built as CRLF-separated lines: the name with a colon, then industry,
		// position, company, website and intro, each after its label, before formatForCopy
		// processes it.
		String info = activity.userInfo.getName() + ":\r\n" + "行业 : "
				+ activity.userInfo.getIndustry() + "\r\n" + "职位 : "
				+ activity.userInfo.getPosition() + "\r\n" + "公司 : "
				+ activity.userInfo.getCompany() + "\r\n" + "网址 : "
				+ activity.userInfo.getWebsite() + "\r\n" + "简介 : "
				+ activity.userInfo.getIntro();
		((ClipboardManager) activity.getSystemService("clipboard"))
				.setText(shmaninfoActivity.formatForCopy(info));
		(new VibrateHelper()).vibrate2(activity, 200L);
		Toast.makeText(activity.getApplicationContext(),
				"复制信息成功！", Toast.LENGTH_SHORT).show();
		activity.backgroundLayout.setVisibility(View.GONE);
	}
}
