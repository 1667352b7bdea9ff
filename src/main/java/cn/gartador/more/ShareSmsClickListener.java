/*
 * Shares the selected item by SMS. It builds a message body from the item's title and content
 * separated by CRLF, starts a SENDTO intent with that body, then hides bgLayout.
 */
package cn.gartador.more;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class ShareSmsClickListener implements View.OnClickListener {
	final shshowActivity activity;

	ShareSmsClickListener(shshowActivity showActivity) {
		activity = showActivity;
	}

	@Override
	public final void onClick(View v) {
		String sms_body = this.activity.selectedItem.getTitle() + "\r\n"
				+ this.activity.selectedItem.getContent();
		// The smsto: URI carries no number, so no recipient is preset.
		Uri uri = Uri.parse("smsto:" );
		Intent intent = new Intent("android.intent.action.SENDTO", uri);
		intent.putExtra("sms_body", sms_body);
		this.activity.startActivity(intent);
		this.activity.bgLayout.setVisibility(View.GONE);
	}
}
