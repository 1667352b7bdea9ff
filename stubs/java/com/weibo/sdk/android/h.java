// Stand-in for the Sina Weibo SDK's sign-in page error (com.weibo.sdk.android.h, WeiboDialogError in
// the SDK's own names).
package com.weibo.sdk.android;

public class h extends Throwable {
	public h(String message) {
		super(message);
	}
}
