/*
 * Activity that shows a web page in a WebView, with JavaScript on, loading the URL passed in the
 * "uri" intent extra. The back key walks the page history before leaving. An options menu offers
 * two items, each confirmed through a dialog whose positive button is RestartClickListener or
 * FinishClickListener5.
 */
package cn.valvara.gartador.friend;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.valvara.gartador.R;

public class fileopActivity extends Activity {
	private WebView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.weibo);
		webView = (WebView) findViewById(R.id.webview_weibo);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);// 如果访问的页面中有Javascript，则webview必须设置支持Javascript
		Intent intent = this.getIntent();
		// No default is applied here, so the caller must put the address under "uri".
		String msg = intent.getStringExtra("uri");
		webView.loadUrl(msg);
		Log.d("TAG", "Cache:" + webView.isAnimationCacheEnabled());
		webView.setWebViewClient(new FileopWebViewClient(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Item ids 1 and 2 are the cases handled in onOptionsItemSelected; the two items use
		// different groups, 0 and 10.
		MenuItem mi = menu.add(0, 1, 0, "返回主页");
		mi.setIcon(android.R.drawable.ic_menu_help);
		MenuItem mi2 = menu.add(10, 2, 0, "返回聊天");
		mi2.setIcon(android.R.drawable.ic_menu_close_clear_cancel);

		return true;
	}

	// 默认按键监听器里的方法，在这里设一下，就可以作为webview内网页的回退方法了！
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed only while the WebView has page history; otherwise the default
		// key handling applies.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack(); // goBack()表示返回WebView的上一页面
			return true;
		}
		return super.onKeyDown(keyCode, event);// 这个是底层的返回，请不要把它修改了！
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem mi) {
		// Neither case acts directly: each opens a confirmation dialog, and its listener does the
		// work once confirmed.
		switch (mi.getItemId()) {
		case 1:
			AlertDialog.Builder ad = new AlertDialog.Builder(this);
			ad.setIcon(R.drawable.icon);
			ad.setTitle("返回主页");
			ad.setMessage("确定要返回主页么?");
			ad.setPositiveButton("确定", new RestartClickListener(this));
			ad.setNegativeButton("取消", null);
			AlertDialog adl = ad.create();
			if (!adl.isShowing()) {
				adl.show();
			}
			break;
		case 2:
			AlertDialog.Builder adf = new AlertDialog.Builder(this);
			adf.setIcon(R.drawable.icon);
			adf.setTitle("确认离开");
			adf.setMessage("确定要返回聊天界面么?");
			adf.setPositiveButton("确定", new FinishClickListener5(this));
			adf.setNegativeButton("取消", null);
			AlertDialog adlf = adf.create();
			if (!adlf.isShowing()) {
				adlf.show();
			}
			break;
		default:
			break;
		}
		// The superclass is called for every item, handled or not.
		return super.onOptionsItemSelected(mi);
	}

}
