// Stand-in for the Sina Weibo SDK's API base (com.weibo.sdk.android.a.a_2, WeiboAPI in the SDK's own
// names): sends a request to the service on a background thread, as the SDK does: the access token and
// the parameters as a UTF-8 form to url (api.weibo.com, which stubs/hosts maps to the stand-in server's
// OutsidePages). The service's answer goes to listener.a(String) when it is 200, else its error text to
// listener.a(i).
package com.weibo.sdk.android.a;

import com.weibo.sdk.android.i;
import com.weibo.sdk.android.j;
import com.weibo.sdk.android.net.g;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class a_2 {
	private final com.weibo.sdk.android.a_2 accessToken;

	public a_2(com.weibo.sdk.android.a_2 accessToken) {
		this.accessToken = accessToken;
	}

	protected void a(final String url, final j params, final String method, final g listener) {
		new Thread() {
			public void run() {
				try {
					StringBuilder form = new StringBuilder("access_token=");
					form.append(URLEncoder.encode(accessToken == null ? "" : accessToken.getToken(), "UTF-8"));
					for (int n = 0; n < params.keys.size(); n++) {
						form.append('&').append(URLEncoder.encode(params.keys.get(n), "UTF-8")).append('=')
								.append(URLEncoder.encode(params.values.get(n), "UTF-8"));
					}
					HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
					c.setRequestMethod(method);
					c.setDoOutput(true);
					c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					OutputStream out = c.getOutputStream();
					out.write(form.toString().getBytes("UTF-8"));
					out.close();
					int status = c.getResponseCode();
					InputStream in = status == 200 ? c.getInputStream() : c.getErrorStream();
					String body = new String(in.readAllBytes(), "UTF-8");
					if (status == 200) {
						listener.a(body);
					} else {
						listener.a(new i(body));
					}
				} catch (Exception e) {
					listener.a(new i(e.toString()));
				}
			}
		}.start();
	}
}
