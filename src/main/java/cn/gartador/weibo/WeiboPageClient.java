package cn.gartador.weibo;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the company site's links inside the tab's WebView.
 */
final class WeiboPageClient extends WebViewClient {
	final WeiboActivity activity;

	WeiboPageClient(WeiboActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
