// Stand-in for the Sina Weibo SDK's error, WeiboException; toString() carries the service's error text.
package com.weibo.sdk.android;

public class WeiboException extends Exception {
	public WeiboException(String message) {
		super(message);
	}
}
