/*
 * WeiboAPI subclass that posts a status, either text only or with a picture, using the access
 * token passed to the superclass. Each method builds WeiboParameters and hands them to the
 * inherited request() as a POST, so the outcome arrives through the given RequestListener instead
 * of a return value.
 */
package cn.gartador.more;

import android.text.TextUtils;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboParameters;
import com.weibo.sdk.android.api.WeiboAPI;
import com.weibo.sdk.android.net.RequestListener;

public final class StatusPublisher extends WeiboAPI {
    public StatusPublisher(Oauth2AccessToken accessToken) {
        super(accessToken);
    }

    public final void publishStatus(final String text, final RequestListener listener) {
        final WeiboParameters params = new WeiboParameters();
        params.add("status", text);
        if (!TextUtils.isEmpty(null)) {
            params.add("long", null);
        }
        if (!TextUtils.isEmpty(null)) {
            params.add("lat", null);
        }
        
        this.request("https://api.weibo.com/2/statuses/update.json", params, "POST", listener);
    }
    
    public final void uploadStatusWithPic(String text, String picturePath, final RequestListener listener) {
    	final WeiboParameters params = new WeiboParameters();
        params.add("status", text);
        // picturePath is sent as the "pic" parameter, and this request goes to the upload endpoint
        // instead of the plain update one.
        params.add("pic", picturePath);
        if (!TextUtils.isEmpty(null)) {
            params.add("long", null);
        }
        if (!TextUtils.isEmpty(null)) {
            params.add("lat", null);
        }
    	
        this.request("https://api.weibo.com/2/statuses/upload.json", params, "POST", listener);
    }
}
