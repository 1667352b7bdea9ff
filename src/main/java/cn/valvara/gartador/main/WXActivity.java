package cn.valvara.gartador.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.valvara.gartador.dialog.DialogUtil;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import cn.valvara.gartador.model.MyListView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Screen with four tabs, numbered 1 to 4. Background threads replace the list contents. While the
 * screen is alive it is registered under "wx" in ReceiveMessage.openActivities.
 */
public class WXActivity extends Activity implements View.OnClickListener {

	Handler handler = new Handler();

	ProgressDialog progressDialog;

	WXItemAdapter adapter;

	ArrayList<String> items;

	ArrayList<String> filteredItems;

	MyListView listView;

	TextView titleText;

	/**
	 * Tab 1 is selected on entry. A tab button only starts a load when it changes this value, and
	 * loaders compare against it to drop results for a tab that is no longer shown.
	 */
	int currentTab = 1;

	/**
	 * Decodes at one third of the width and height (inSampleSize 3). For "a.jpg" it tries
	 * "a_mid.jpg" first and falls back to "a.jpg". Paths with neither ".gif" nor ".jpg", and any
	 * decode exception, return null.
	 */
	public static Bitmap loadThumbnail(String filePath) {
		Bitmap bitmap = null;
		try {
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 3;
			if (filePath.indexOf(".gif") != -1) {
				File file = new File(filePath.replaceAll(".gif", "_mid.gif"));
				if (file.exists()) {
					bitmap = BitmapFactory.decodeFile(file.getPath(), options);
				} else {
					bitmap = BitmapFactory.decodeFile(filePath, options);
				}
			} else if (filePath.indexOf(".jpg") != -1) {
				File file = new File(filePath.replaceAll(".jpg", "_mid.jpg"));
				if (file.exists()) {
					bitmap = BitmapFactory.decodeFile(file.getPath(), options);
				} else {
					bitmap = BitmapFactory.decodeFile(filePath, options);
				}
			}

		} catch (final Exception ignored) {
		}
		return bitmap;
	}

	// 只保留第6个字段等于 type 的消息，且仅在 tab 仍是当前标签时更新列表
	static void filterMessages(WXActivity activity, String type, int tab) {
		int index = 0;
		String allcon = activity.getApplicationContext()
				.getSharedPreferences("wx_" + AppConfig.getUserId(),
						Context.MODE_PRIVATE)
				.getString("allcon", "");
		// currentTab is checked again after the loop, because the user can switch tabs while this
		// runs; the other tab's list is then left alone.
		if (activity.currentTab == tab) {
			if (allcon.length() > 1) {
				// Stored messages are joined by "$$", and each message splits on "~~". Field index
				// 5 holds the type compared here.
				String[] messages = allcon.split("\\$\\$");
				if (activity.filteredItems != null) {
					activity.filteredItems.clear();
				} else {
					activity.filteredItems = new ArrayList();
				}
				for (; index < messages.length; index++) {
					String message = messages[index];
					Log.d("test", "str:" + message);
					if (message.split("~~")[5].equals(type)) {
						activity.filteredItems.add(message);
					}
				}
				if (activity.currentTab == tab) {
					activity.items.clear();
					activity.items.addAll(activity.filteredItems);
					activity.filteredItems.clear();
				}
				return;
			}
			// A stored string of 0 or 1 characters counts as empty and clears the list.
			if (activity.currentTab == tab) {
				activity.items.clear();
			}
		}
	}

	/**
	 * Prepends words[3], the new "$$"-joined messages, to "allcon", so the newest come first. When
	 * the result holds more than 300 entries, only the first 100 are kept, each followed by "$$".
	 * For example, 301 entries store 100.
	 */
	private void saveMessages(String[] words) {
		int counter = 0;
		
		SharedPreferences prefs = this.getApplicationContext()
				.getSharedPreferences("wx_" + AppConfig.getUserId(),
						Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = prefs.edit();
		
		String allcon = new StringBuffer().append(words[3]).append(prefs.getString("allcon", "")).toString();
		
		String []tmp = allcon.split("\\$\\$");

		if (tmp.length > 300) {
			StringBuffer buf = new StringBuffer();
			while (counter < tmp.length && counter < 100) {
				buf.append(tmp[counter]+"$$");
				counter++;
			}
			editor.putString("allcon", buf.toString());
		} else {
			editor.putString("allcon", allcon);
		}
		
		editor.commit();
	}

	/**
	 * Reads the whole file into memory and returns null if it is missing or unreadable. Creating
	 * the parent directories does not create the file, so a missing file still ends in null.
	 */
	public static byte[] readFile(File filePath) {
		try {
			if (!filePath.exists()) {
				(new File(filePath.getParent())).mkdirs();
			}
			FileInputStream in = new FileInputStream(filePath);
			byte[] buffer = new byte[1024];
			int n = 0;
			ByteArrayOutputStream bout = new ByteArrayOutputStream();
			// 每次读取不一定能读满1024个字节，所以循环读取直到返回值为-1
			while ((n = in.read(buffer)) != -1) {
				bout.write(buffer, 0, n);
			}
			return bout.toByteArray();

		} catch (final FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;

	}

	// 将转义占位符还原为对应的符号
	static String unescapeSymbols(String text) {
		// The replacement "\\$" is escaped because a bare "$" in a replaceAll replacement starts a
		// group reference.
		return text.replaceAll("\\{井号\\}", "#").replaceAll("\\{美元\\}", "\\$")
				.replaceAll("\\{竖线\\}", "\\|").replaceAll("\\{中杠\\}", "-")
				.replaceAll("\\{波浪\\}", "~").replaceAll("\\{双引\\}", "\"")
				.replaceAll("\\{单引\\}", "'").replaceAll("\\{底杠\\}", "_")
				.replaceAll("\\{上标\\}", "^");
	}

	/**
	 * Asks for entries after the stored "wxmax" id, which is "0" the first time. It stores the new
	 * id from field 2 and the messages from field 3, then fills tab 1 from storage. Fields come
	 * from the part after "%%", split on "|". A null response changes nothing.
	 */
	static void fetchMessages(WXActivity activity) {
		try {
			int index = 0;
			SharedPreferences prefs = activity.getApplicationContext()
					.getSharedPreferences("wx_" + AppConfig.getUserId(),
							Context.MODE_PRIVATE);
			String response = ServerApi.submitBlog("getpublicex", "",
					"&fetchid=" + CodeCipher.encodeOrNull(prefs.getString("wxmax", "0")),
					activity.getApplicationContext());
			Log.d("wx", "获取信息原始返回:" + response);
			if (response != null) {
				String result = CodeCipher.decode(response);
				Log.d("wx", "获取信息返回:" + result);
				if (result.startsWith("OK")) {
					String[] fields = result.split("%%")[1].split("\\|");
					if (fields.length > 2) {
						SharedPreferences.Editor editor = prefs.edit();
						editor.putString("wxmax", fields[2]);
						editor.commit();
					}
					// A fields[3] of one character or less carries no messages and is not stored.
					if (fields.length > 3 && fields[3].length() > 1) {
						activity.saveMessages(fields);
					}
					String allcon = prefs.getString("allcon", "");
					String[] messages = allcon.split("\\$\\$");
					// Only tab 1 shows every stored message unfiltered. The other tabs go through
					// filterMessages.
					if (activity.currentTab == 1 && allcon.length() > 1) {
						if (activity.filteredItems != null) {
							activity.filteredItems.clear();
						} else {
							activity.filteredItems = new ArrayList();
						}
						for (; index < messages.length; index++) {
							activity.filteredItems.add(messages[index]);
						}
						activity.items.clear();
						activity.items.addAll(activity.filteredItems);
						activity.filteredItems.clear();
						return;
					}
				} else if (result.equals("timeout")) {
					activity.handler.post(new ConnectTimeoutToast3(activity));
				} else {
					activity.handler.post(new ConnectFailNotifier(activity));
				}
			}
		} catch (final Exception e) {
			Log.e("error", "err", e);
			activity.handler.post(new ConnectFailToast(activity));
		}
	}

	/**
	 * Sets the keyguard window type here and again from onCreate; onKeyDown depends on seeing
	 * KEYCODE_HOME.
	 */
	@Override
	public void onAttachedToWindow() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			this.getWindow().setType(LayoutParams.TYPE_KEYGUARD);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.wx_btn1:
			if (currentTab != 1) {
				currentTab = 1;
				try {
					// Exceptions from show() are ignored, so a dialog that cannot be shown does
					// not stop the load.
					progressDialog.show();
				} catch (final Exception e) {
				}
				PublicAccountRefreshThread thread = new PublicAccountRefreshThread(
						this);
				thread.start();
			}
			break;
		case R.id.wx_btn2:
			if (currentTab != 2) {
				currentTab = 2;
				try {
					progressDialog.show();
				} catch (final Exception e) {
				}
				WeixinLoadThread weixinThread = new WeixinLoadThread(this);
				weixinThread.start();
			}
			break;
		case R.id.wx_btn3:
			if (currentTab != 3) {
				currentTab = 3;
				try {
					progressDialog.show();
				} catch (final Exception e) {
				}
				SinaLoadThread thread = new SinaLoadThread(this);
				thread.start();
			}
			break;
		case R.id.wx_btn4:
			if (currentTab != 4) {
				currentTab = 4;
				try {
					progressDialog.show();
				} catch (final Exception e) {
				}
				TaobaoLoadThread taobaoThread = new TaobaoLoadThread(this);
				taobaoThread.start();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.wx);

		AppConfig.recordFeatureUse("公众账号", getApplicationContext());
		Button redialButton = (Button) findViewById(R.id.filter);
		titleText = (TextView) findViewById(R.id.header_title);
		redialButton.setText("返回");
		redialButton.setVisibility(View.VISIBLE);
		redialButton.setOnClickListener(new CloseActivityClickListener2(this));
		listView = (MyListView) findViewById(R.id.wx_list1);

		Button wx_btn1 = (Button) findViewById(R.id.wx_btn1);
		Button wx_btn2 = (Button) findViewById(R.id.wx_btn2);
		Button wx_btn3 = (Button) findViewById(R.id.wx_btn3);
		Button wx_btn4 = (Button) findViewById(R.id.wx_btn4);

		wx_btn1.setOnClickListener(this);
		wx_btn2.setOnClickListener(this);
		wx_btn3.setOnClickListener(this);
		wx_btn4.setOnClickListener(this);

		this.progressDialog = DialogUtil.createProgressDialog(this, "获取数据",
				"正在获取数据,请稍后...");

		filteredItems = new ArrayList();
		items = new ArrayList();
		try {
			progressDialog.show();
		} catch (final Exception e) {
		}

		PublicAccountLoadThread thread = new PublicAccountLoadThread(this);
		thread.start();
		listView.setOnRefreshListener(new AsyncLoadStarter(this));

		// Registered so ReceiveMessage can reach or close this screen. It is removed again in
		// onDestroy.
		ReceiveMessage.openActivities.put("wx", this);

		this.onAttachedToWindow();

	}

	@Override
	protected void onDestroy() {
		try {
			ReceiveMessage.openActivities.remove("wx");
		} catch (final Exception ignored) {
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent evt) {
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			this.finish();
			// Home closes this screen and every activity that ReceiveMessage tracks.
			ReceiveMessage.exitAllActivities(this);
		}
		return super.onKeyDown(keyCode, evt);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// adapter is never assigned in this class, so it can still be null here.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}
}
