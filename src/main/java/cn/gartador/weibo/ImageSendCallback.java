/*
 * Receives the Weibo SDK's result for a status with a picture and relays it to the main thread by
 * posting to the activity's handler.
 */
package cn.gartador.weibo;

import android.util.Log;

final class ImageSendCallback implements com.weibo.sdk.android.net.RequestListener {
    final BlogSendClickListener sender;

    ImageSendCallback(BlogSendClickListener blogSendClickListener) {
	this.sender = blogSendClickListener;
    }

    @Override
    public final void onError(com.weibo.sdk.android.WeiboException error) {
	// An error whose text contains "repeat content" gets the duplicate toast; any other error gets
	// the general failure toast.
	if (error.toString().indexOf("repeat content") != -1) {
	    this.sender.activity.handler.post(new UploadDuplicateToast(this));
	} else {
	    this.sender.activity.handler.post(new UploadFailureToast(this));
	}
    }

    @Override
    public final void onComplete(String response) {
	Log.d("http", "发送图片微博返回:" + response);
	// The response is handed to the activity before the success runnable is posted.
	wyuploadActivity.handleImageResponse(this.sender.activity, response);
	this.sender.activity.handler.post(new UploadSuccessFinisher(this));
    }
}
