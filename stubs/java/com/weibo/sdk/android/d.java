// Stand-in for the Sina Weibo SDK's sign-in listener (com.weibo.sdk.android.d, WeiboAuthListener in
// the SDK's own names): a() cancelled, a(Bundle) signed in, a(h) page error, a(i) SDK error.
package com.weibo.sdk.android;

import android.os.Bundle;

public interface d {
	void a();

	void a(Bundle values);

	void a(h error);

	void a(i error);
}
