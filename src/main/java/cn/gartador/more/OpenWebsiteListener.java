/*
 * Opens the profile's website through a VIEW intent, adding a scheme when the stored address has
 * none.
 */
package cn.gartador.more;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class OpenWebsiteListener implements View.OnClickListener {
	final shmaninfoActivity activity;

	OpenWebsiteListener(shmaninfoActivity owner) {
		activity = owner;
	}

	public final void onClick(View view) {
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		Uri uri = Uri.parse(activity.userInfo.getWebsite());
		if (uri.toString().toLowerCase().startsWith("http://") || uri.getHost() != null) {
			intent.setData(uri);
		} else {
			intent.setData(Uri.parse("http://" + uri.getPath()));
		}

		activity.startActivity(intent);
	}
}
