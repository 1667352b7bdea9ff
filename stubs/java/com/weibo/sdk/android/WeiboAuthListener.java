// Stand-in for the Sina Weibo SDK's sign-in listener, WeiboAuthListener: onCancel() cancelled,
// onComplete(Bundle) signed in, onError(WeiboDialogError) page error, onWeiboException(WeiboException)
// SDK error.
package com.weibo.sdk.android;

import android.os.Bundle;

public interface WeiboAuthListener {
	void onCancel();

	void onComplete(Bundle values);

	void onError(WeiboDialogError error);

	void onWeiboException(WeiboException error);
}
