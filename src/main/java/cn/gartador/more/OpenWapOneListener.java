/*
 * Opens a web page in an app that handles VIEW intents.
 */
package cn.gartador.more;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.valvara.gartador.util.AppConfig;

final class OpenWapOneListener implements View.OnClickListener {
	final CustomerActivity activity;

	OpenWapOneListener(CustomerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        // Query: which=1, the user id as phone, platform AD, and the member value as order; the
        // values are appended as they are.
        Uri content_url = Uri.parse("http://wap.vendor.example/cgi/?which=1&phone="+AppConfig.getUserId()+"&platform=AD&order=" + AppConfig.getMember());
        intent.setData(content_url);
        activity.startActivity(intent);
	}
}
