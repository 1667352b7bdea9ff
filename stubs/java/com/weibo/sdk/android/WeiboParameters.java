// Stand-in for the Sina Weibo SDK's request parameters, WeiboParameters: add(key, value) adds one, in order.
package com.weibo.sdk.android;

import java.util.ArrayList;
import java.util.List;

public class WeiboParameters {
	public final List<String> keys = new ArrayList<String>();
	public final List<String> values = new ArrayList<String>();

	public void add(String key, String value) {
		keys.add(key);
		values.add(value);
	}
}
