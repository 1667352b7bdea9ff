/*
 * Weibo SDK authorization callback. On completion it builds an Oauth2AccessToken from the
 * access_token and expires_in strings in the result bundle, shows a success toast and stores the
 * token through AppConfig.setWeiboAuth. The cancel, dialog-error and SDK-exception callbacks leave
 * everything unchanged.
 */
package cn.gartador.more;

import android.os.Bundle;
import android.widget.Toast;

import cn.valvara.gartador.util.AppConfig;

final class WeiboAuthCallback implements com.weibo.sdk.android.WeiboAuthListener {
	
	
	WeiboAuthCallback(WBActivity activity) {
		
		this.activity = activity;
	}
	
	final WBActivity activity;
	
	
	@Override
	public final void onCancel() {
		
		
	}

	@Override
	public final void onComplete(Bundle values) {
		
		// Both values stay strings here; the token class receives expires_in unparsed.
		String access_token = values.getString("access_token");
		String expires_in = values.getString("expires_in");
		com.weibo.sdk.android.Oauth2AccessToken weiboAuth = new com.weibo.sdk.android.Oauth2AccessToken(access_token,expires_in);
		
		// The toast and the stored auth happen only when isSessionValid() returns true.
		if (weiboAuth.isSessionValid()) {
			Toast.makeText(activity.getApplicationContext(), "授权成功", Toast.LENGTH_SHORT).show();
			
			AppConfig.setWeiboAuth(weiboAuth);
		}
		
		
	}

	@Override
	public final void onError(com.weibo.sdk.android.WeiboDialogError error) {
		
		
	}

	@Override
	public final void onWeiboException(com.weibo.sdk.android.WeiboException error) {
		
		
	}
}
