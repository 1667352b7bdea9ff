// Stand-in for the Sina Weibo SDK's sign-in listener, WeiboAuthListener: a() cancelled, a(Bundle) signed
// in, a(WeiboDialogError) page error, a(WeiboException) SDK error.
package com.weibo.sdk.android;

import android.os.Bundle;

public interface WeiboAuthListener {
	void a();

	void a(Bundle values);

	void a(WeiboDialogError error);

	void a(WeiboException error);
}
