// Stand-in for the Sina Weibo SDK's API base, WeiboAPI: sends a request to the service on a background
// thread, as the SDK does: the access token and the parameters as a UTF-8 form to url (api.weibo.com,
// which stubs/hosts maps to the stand-in server's OutsidePages); with a "pic" parameter (a picture's
// path) as a multipart form whose pic part carries the picture's bytes. The service's answer goes to
// listener.onComplete(String) when it is 200, else its error text to listener.onError(WeiboException).
package com.weibo.sdk.android.api;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.WeiboParameters;
import com.weibo.sdk.android.net.RequestListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;

public class WeiboAPI {
	private static final String BOUNDARY = "weibo-standin-boundary";

	private final Oauth2AccessToken accessToken;

	public WeiboAPI(Oauth2AccessToken accessToken) {
		this.accessToken = accessToken;
	}

	protected void request(final String url, final WeiboParameters params, final String method, final RequestListener listener) {
		new Thread() {
			public void run() {
				try {
					String token = accessToken == null ? "" : accessToken.getToken();
					boolean pic = params.keys.contains("pic");
					HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
					c.setRequestMethod(method);
					c.setDoOutput(true);
					c.setRequestProperty("Content-Type", pic ? "multipart/form-data; boundary=" + BOUNDARY
							: "application/x-www-form-urlencoded");
					OutputStream out = c.getOutputStream();
					out.write(pic ? multipart(token) : form(token));
					out.close();
					int status = c.getResponseCode();
					InputStream in = status == 200 ? c.getInputStream() : c.getErrorStream();
					String body = new String(in.readAllBytes(), "UTF-8");
					if (status == 200) {
						listener.onComplete(body);
					} else {
						listener.onError(new WeiboException(body));
					}
				} catch (Exception e) {
					listener.onError(new WeiboException(e.toString()));
				}
			}

			private byte[] form(String token) throws Exception {
				StringBuilder form = new StringBuilder("access_token=").append(URLEncoder.encode(token, "UTF-8"));
				for (int n = 0; n < params.keys.size(); n++) {
					form.append('&').append(URLEncoder.encode(params.keys.get(n), "UTF-8")).append('=')
							.append(URLEncoder.encode(params.values.get(n), "UTF-8"));
				}
				return form.toString().getBytes("UTF-8");
			}

			private byte[] multipart(String token) throws Exception {
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				part(body, "access_token", "", token.getBytes("UTF-8"));
				for (int n = 0; n < params.keys.size(); n++) {
					String key = params.keys.get(n), value = params.values.get(n);
					if (key.equals("pic")) {
						File picture = new File(value);
						part(body, key, "; filename=\"" + picture.getName() + "\"\r\nContent-Type: application/octet-stream",
								Files.readAllBytes(picture.toPath()));
					} else {
						part(body, key, "", value.getBytes("UTF-8"));
					}
				}
				body.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
				return body.toByteArray();
			}
		}.start();
	}

	private static void part(ByteArrayOutputStream body, String name, String more, byte[] data) throws Exception {
		body.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + name + "\"" + more + "\r\n\r\n")
				.getBytes("UTF-8"));
		body.write(data);
		body.write("\r\n".getBytes("UTF-8"));
	}
}
