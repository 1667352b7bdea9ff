/*
 * Click handler that shares the loaded profile by SMS. It builds a text with the name, industry,
 * position, company, website and intro on CRLF-separated lines, and opens the SMS composer with
 * that text as sms_body.
 */
package cn.gartador.more;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class ShareProfileListener implements View.OnClickListener {
	final shmaninfoActivity activity;

	ShareProfileListener(shmaninfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// userInfo must already be set by ProfileLoader, since its getters are called directly.
		String content = activity.userInfo.getName() + ":\r\n行业 : "
				+ activity.userInfo.getIndustry() + "\r\n职位 : "
				+ activity.userInfo.getPosition() + "\r\n公司 : "
				+ activity.userInfo.getCompany() + "\r\n网址 : "
				+ activity.userInfo.getWebsite() + "\r\n简介 : "
				+ activity.userInfo.getIntro();
		Uri smsTo = Uri.parse("smsto:");
		Intent sendIntent = new Intent(Intent.ACTION_SENDTO, smsTo);
		sendIntent.putExtra("sms_body", content);
		activity.startActivity(sendIntent);
		activity.backgroundLayout.setVisibility(View.GONE);
	}
}
