package cn.gartador.more;

import android.text.TextUtils;

import com.weibo.sdk.android.j;
import com.weibo.sdk.android.net.g;

public final class StatusPublisher extends com.weibo.sdk.android.a.a_2 {
    public StatusPublisher(com.weibo.sdk.android.a_2 accessToken) {
        super(accessToken);
    }

    public final void publishStatus(final String text, final g listener) {
        final j params = new j();
        params.a("status", text);
        if (!TextUtils.isEmpty(null)) {
            params.a("long", null);
        }
        if (!TextUtils.isEmpty(null)) {
            params.a("lat", null);
        }
        
        this.a("https://api.weibo.com/2/statuses/update.json", params, "POST", listener);
    }
    
    public final void uploadStatusWithPic(String text, String picturePath, final g listener) {
    	final j params = new j();
        params.a("status", text);
        params.a("pic", picturePath);
        if (!TextUtils.isEmpty(null)) {
            params.a("long", null);
        }
        if (!TextUtils.isEmpty(null)) {
            params.a("lat", null);
        }
    	
        this.a("https://api.weibo.com/2/statuses/upload.json", params, "POST", listener);
    }
}
