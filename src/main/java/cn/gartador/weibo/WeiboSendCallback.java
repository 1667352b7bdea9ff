/*
 * Request listener for a Weibo post sent from the upload activity. Every UI outcome is posted to
 * the activity's handler. An error whose text contains "repeat content" posts the duplicate toast,
 * and any other error posts the failure toast. On completion the response is passed to
 * handleUploadReply, and then the success finisher is posted.
 */
package cn.gartador.weibo;

import android.util.Log;

final class WeiboSendCallback implements com.weibo.sdk.android.net.RequestListener {
    final BlogSendClickListener listener;

    WeiboSendCallback(BlogSendClickListener listener) {
        this.listener = listener;
    }

  @Override
  public final void onError(com.weibo.sdk.android.WeiboException error)
  {
    Log.d("http", "发送微博返回:" + error);

    // The match is made on the exception's string form, so it depends on the wording of the SDK's
    // error text.
    if (error.toString().indexOf("repeat content") != -1)
    {
      (this.listener.activity).handler.post(new CallbackDuplicateToast(this));
    }
   else
    {
      (this.listener.activity).handler.post(new CallbackFailureToast(this));
    }
  }

  @Override
  public final void onComplete(String response)
  {
    Log.d("http", "发送微博返回:" + response);

      // handleUploadReply runs inline on whatever thread calls onComplete, before any UI work is
      // posted.
      wyuploadActivity.handleUploadReply(this.listener.activity, response);
   
      (this.listener.activity).handler.post(new CallbackSuccessFinisher(this));
  }
}
