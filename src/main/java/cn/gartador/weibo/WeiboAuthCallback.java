/*
 * Receives the outcome of the Weibo SDK's OAuth flow for the upload activity. On completion it
 * builds an Oauth2AccessToken from the bundle's "access_token" and "expires_in" strings. Only if
 * isSessionValid() is true does it toast success and store the token through
 * AppConfig.setWeiboAuth. The cancel, dialog-error and SDK-exception callbacks all have empty
 * bodies, so those outcomes show nothing and leave any stored token as it was.
 */
package cn.gartador.weibo;

import android.os.Bundle;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

import cn.valvara.gartador.util.AppConfig;

final class WeiboAuthCallback implements com.weibo.sdk.android.WeiboAuthListener {
    final wyuploadActivity activity;

    WeiboAuthCallback(wyuploadActivity activity) {
        this.activity = activity;
    }

  @Override
  public final void onComplete(Bundle values)
  {
    // Both values are read as strings; the SDK token class takes expires_in in that form.
    String token = values.getString("access_token");
    String expiresIn = values.getString("expires_in");
    com.weibo.sdk.android.Oauth2AccessToken accessToken = new com.weibo.sdk.android.Oauth2AccessToken(token, expiresIn);
    // The token is stored only when accessToken.isSessionValid() returns true; otherwise nothing is
    // shown or saved.
    if (accessToken.isSessionValid())
    {
       new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(accessToken
         .getExpiresTime()));

      Toast.makeText(this.activity.getApplicationContext(), "授权成功", Toast.LENGTH_SHORT).show();

      AppConfig.setWeiboAuth(accessToken);
    }
  }

  /**
   * An empty body: cancelling shows nothing and stores nothing.
   */
  @Override
  public final void onCancel()
  {
  }

  @Override
  public final void onError(com.weibo.sdk.android.WeiboDialogError error)
  {
  }

  @Override
  public final void onWeiboException(com.weibo.sdk.android.WeiboException error)
  {
  }
}
