// Stand-in for the Sina Weibo SDK's error (com.weibo.sdk.android.i, WeiboException in the SDK's own
// names); toString() carries the service's error text.
package com.weibo.sdk.android;

public class i extends Exception {
	public i(String message) {
		super(message);
	}
}
