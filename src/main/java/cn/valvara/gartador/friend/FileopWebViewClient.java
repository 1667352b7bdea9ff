/*
 * A WebViewClient that keeps all default behaviour and holds the fileopActivity it was created
 * for.
 */
package cn.valvara.gartador.friend;

import android.webkit.WebViewClient;

public final class FileopWebViewClient extends WebViewClient {
  final fileopActivity activity;

  public FileopWebViewClient(fileopActivity activity2) {
    activity = activity2;
  }

}
