// Stand-in for the Sina Weibo SDK's request listener, RequestListener: a(String) the service's reply,
// a(WeiboException) its error.
package com.weibo.sdk.android.net;

import com.weibo.sdk.android.WeiboException;

public interface RequestListener {
	void a(String response);

	void a(WeiboException error);
}
