// Stand-in for the Sina Weibo SDK's request listener, RequestListener: onComplete(String) the service's
// reply, onError(WeiboException) its error.
package com.weibo.sdk.android.net;

import com.weibo.sdk.android.WeiboException;

public interface RequestListener {
	void onComplete(String response);

	void onError(WeiboException error);
}
