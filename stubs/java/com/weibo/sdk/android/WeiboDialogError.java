// Stand-in for the Sina Weibo SDK's sign-in page error, WeiboDialogError.
package com.weibo.sdk.android;

public class WeiboDialogError extends Throwable {
	public WeiboDialogError(String message) {
		super(message);
	}
}
