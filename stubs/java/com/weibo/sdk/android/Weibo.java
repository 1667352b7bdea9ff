// Stand-in for the Sina Weibo SDK's sign-in (Weibo.authorize in the SDK's own names), which opens the
// service's sign-in page and hands the listener the token that the page redirects with. A sign-in
// service that cannot be had offline: this plain stand-in signs in at once and answers with a new token
// (access_token, and expires_in in seconds), as the page's redirect does.
package com.weibo.sdk.android;

import android.content.Context;
import android.os.Bundle;

import java.util.UUID;

public class Weibo {
	public void authorize(Context context, WeiboAuthListener listener) {
		Bundle values = new Bundle();
		values.putString("access_token", UUID.randomUUID().toString());
		values.putString("expires_in", "86400");
		listener.onComplete(values);
	}
}
