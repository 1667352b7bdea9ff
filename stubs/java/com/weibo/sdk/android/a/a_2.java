// Stand-in for the Sina Weibo SDK's API base (com.weibo.sdk.android.a.a_2, WeiboAPI in the SDK's own
// names), which sends requests to api.weibo.com. A sign-in service that cannot be had offline: this
// plain stand-in answers on a background thread as the service would, an error when the token is
// not valid or the text was sent before ("repeat content"), otherwise a status in the service's JSON form built from the request's "status" text.
package com.weibo.sdk.android.a;

import com.weibo.sdk.android.i;
import com.weibo.sdk.android.j;
import com.weibo.sdk.android.net.g;

import org.json.JSONObject;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class a_2 {
	private static final Set<String> sent = new HashSet<String>();
	private final com.weibo.sdk.android.a_2 accessToken;

	public a_2(com.weibo.sdk.android.a_2 accessToken) {
		this.accessToken = accessToken;
	}

	protected void a(final String url, final j params, final String method, final g listener) {
		new Thread() {
			public void run() {
				if (accessToken == null || !accessToken.a()) {
					listener.a(new i("{\"error\":\"expired_token\",\"error_code\":21327,\"request\":\"" + url + "\"}"));
					return;
				}
				synchronized (sent) {
					if (!sent.add(accessToken.getToken() + "\n" + params.get("status"))) {
						listener.a(new i("{\"error\":\"repeat content!\",\"error_code\":20019}"));
						return;
					}
				}
				try {
					JSONObject status = new JSONObject();
					status.put("created_at", new Date().toString());
					status.put("id", System.currentTimeMillis());
					status.put("text", params.get("status"));
					if (params.get("pic") != null)
						status.put("thumbnail_pic", params.get("pic"));
					listener.a(status.toString());
				} catch (Exception e) {
					listener.a(new i(e.toString()));
				}
			}
		}.start();
	}
}
