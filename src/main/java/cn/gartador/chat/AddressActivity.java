/*
 * Opens the web page named by the "address" intent extra in a WebView, and finishes at once for
 * anything that is not http or https. Back steps through the page history. The options menu offers
 * two confirm dialogs whose positive buttons run RestartAddressListener or AddressFinishListener.
 */
package cn.gartador.chat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import cn.valvara.gartador.R;

public class AddressActivity extends Activity {
	private WebView webView;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.address);
		webView = (WebView) findViewById(R.id.webView1);
		Intent intent = getIntent();
		String address = intent.getStringExtra("address");
		if (!isWebAddress(address)) {
			this.finish();
			return;
		}
		// JavaScript is on for the page, while file access is off so the view cannot load local
		// files.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setAllowFileAccess(false);
		webView.loadUrl(address);
		Log.d("TAG", "Cache:"+webView.isAnimationCacheEnabled());
		webView.setWebViewClient(new AddressWebViewClient(this));
	}
	private static boolean isWebAddress(String address) {
		if (address == null) {
			return false;
		}
		// The scheme test ignores case, so "HTTPS" passes. A string without a scheme gives null
		// and fails, as does any other scheme such as file.
		String scheme = Uri.parse(address).getScheme();
		return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
	}
	/**
	 * Menu.FIRST is 1, so these ids are 1 and 2, which match the two case labels in
	 * onOptionsItemSelected.
	 */
	private int homeMenuId = Menu.FIRST; // 主菜单
	private int chatMenuId = Menu.FIRST + 1;
	// 菜单
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuItem home = menu.add(Menu.NONE, homeMenuId, Menu.NONE, "返回主页");
		home.setIcon(android.R.drawable.ic_menu_help);
		MenuItem chat = menu.add(10, chatMenuId, Menu.NONE, "返回聊天");
		chat.setIcon(android.R.drawable.ic_menu_close_clear_cancel);
		return true;
	}
	@Override
	protected void onDestroy() {
		if (webView != null) {
			// Passing true removes the disk cache files as well as the in-memory cache.
			webView.clearCache(true);
			webView.destroy();
		}
		System.gc();
		super.onDestroy();
	}

	//处理web页面的后退
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back with history goes one page back and consumes the key. Any other key, including back
		// on the first page, finishes the activity before the superclass sees the event.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		} else {
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case Menu.FIRST:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setIcon(R.drawable.icon);
			builder.setTitle("返回主页");
			builder.setMessage("确定要返回主页么?");
			builder.setPositiveButton("确定", new RestartAddressListener(this));
			builder.setNegativeButton("取消",
					null);
			final AlertDialog d = builder.create();
			if(!d.isShowing()){
				d.show();
			}
			break;
		case 2:
			AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
			builder2.setIcon(R.drawable.icon);
			builder2.setTitle("确认离开");
			builder2.setMessage("确定要返回聊天界面么?");
			builder2.setPositiveButton("确定", new AddressFinishListener(this));
			builder2.setNegativeButton("取消", null);
			final AlertDialog d2 = builder2.create();
			if(!d2.isShowing()){
				d2.show();
			}
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
}
