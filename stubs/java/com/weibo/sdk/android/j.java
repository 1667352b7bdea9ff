// Stand-in for the Sina Weibo SDK's request parameters (com.weibo.sdk.android.j, WeiboParameters in
// the SDK's own names): a(key, value) adds one, in order.
package com.weibo.sdk.android;

import java.util.ArrayList;
import java.util.List;

public class j {
	final List<String> keys = new ArrayList<String>();
	final List<String> values = new ArrayList<String>();

	public void a(String key, String value) {
		keys.add(key);
		values.add(value);
	}

	/** The value last added under key, or null (this stand-in's own, for the API stand-in). */
	public String get(String key) {
		int n = keys.lastIndexOf(key);
		return n < 0 ? null : values.get(n);
	}
}
