/*
 * Click handler that reveals the WebView by hiding coverView and enables JavaScript. It then
 * builds a page address from the user role and the encoded custom flag, loads it, and installs
 * WeiboPageClient.
 */
package cn.gartador.weibo;

import android.view.View;

import cn.valvara.gartador.util.AppConfig;

final class LoadWebClickListener implements View.OnClickListener {
    final WeiboActivity activity;

    LoadWebClickListener(WeiboActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        this.activity.coverView.setVisibility(View.GONE);
        this.activity.webView.getSettings().setJavaScriptEnabled(true);
        // The address is stored in the activity's pageUrl field as well as loaded, and the order
        // parameter is whatever CodeCipher.encodeOrNull returns.
        this.activity.pageUrl = "http://site.example:12250/comSite.asp?phone=" + AppConfig.getUserRole() + "&order=" + cn.valvara.gartador.util.CodeCipher.encodeOrNull(AppConfig.getCustomFlag(this.activity.getApplicationContext()));
        this.activity.webView.loadUrl(this.activity.pageUrl);
        this.activity.webView.setWebViewClient(new WeiboPageClient(this.activity));
    }
}
