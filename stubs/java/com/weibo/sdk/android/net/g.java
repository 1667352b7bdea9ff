// Stand-in for the Sina Weibo SDK's request listener (com.weibo.sdk.android.net.g, RequestListener in
// the SDK's own names): a(String) the service's reply, a(i) its error.
package com.weibo.sdk.android.net;

import com.weibo.sdk.android.i;

public interface g {
	void a(String response);

	void a(i error);
}
