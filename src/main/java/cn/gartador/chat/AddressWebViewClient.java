package cn.gartador.chat;

import android.webkit.WebViewClient;

/**
 * An empty WebViewClient extension.
 */
public final class AddressWebViewClient extends WebViewClient {
    /**
     * The AddressActivity instance.
     */
    final AddressActivity activity;

    /**
     * Nothing is overridden, so WebViewClient default handling applies. The activity is only
     * stored.
     */
    public AddressWebViewClient(AddressActivity activity) {
        this.activity = activity;
    }
}
