/*
 * Activity that lists saved favorites read through CollectDbHelper, with each row flattened into
 * one '###'-joined string in favoriteItems for CollectAdapter. The 'type' extra decides the mode:
 * item clicks get a listener only when it is 'chat', while long clicks and the back button always
 * get one. While alive, the activity is registered in ReceiveMessage.openActivities under
 * 'collect', and the Home key calls ReceiveMessage.exitAllActivities.
 */
package cn.gartador.chat;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.valvara.gartador.db.CollectDbHelper;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

// 经典收藏Activity
public class collect extends Activity {
	String title;
	String subtitle;
	private Button backButton;
	private ListView listView;
	private Cursor cursor;
	CollectDbHelper dbHelper;
	PopupWindow popupWindow;
	// 收藏保存的列表
	ArrayList<String> favoriteItems;
	
	BaseAdapter adapter;
	String pendingKey;
	String teamName;
	CollectAdapter listAdapter;
	// 当前Activity是否以聊天方式打开
	private boolean isChatMode = true;
	boolean isActive = true;

	/**
	 * Decodes the whole array; BitmapFactory returns null when the bytes are not a decodable
	 * image.
	 */
	public static Bitmap bytesToBitmap(byte[] image) {
		return BitmapFactory.decodeByteArray(image, 0, image.length);
	}

	// 把 {井号} 等占位符还原为对应的符号
	static String decodeSymbols(String s) {
		// In replacement text a backslash makes the next character literal, and an unescaped '$'
		// would start a group reference, so '{美元}' becomes a plain '$'.
		return s.replaceAll("\\{井号\\}", "#").replaceAll("\\{美元\\}", "\\$")
				.replaceAll("\\{竖线\\}", "\\|").replaceAll("\\{中杠\\}", "-")
				.replaceAll("\\{波浪\\}", "~").replaceAll("\\{双引\\}", "\"")
				.replaceAll("\\{单引\\}", "'").replaceAll("\\{底杠\\}", "_")
				.replaceAll("\\{上标\\}", "^");
	}
	
	/**
	 * Reads the file in 1024-byte chunks into memory and returns the bytes, or null when it cannot
	 * be opened or read; the stream is closed in finally either way. A missing file gets its
	 * parent folders created, but opening it still fails, so the result is null.
	 */
	public static byte[]readFileBytes(final File file)
	{
	FileInputStream fis = null;
	try {
			if(!file.exists()) {
				File dirs = new File(file.getParent());
				dirs.mkdirs(); 
			}
			fis = new FileInputStream(file);
			byte[] bs = new byte[1024];
			int i = 0;
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			while((i = fis.read(bs)) != -1){
				baos.write(bs,0,i);
			}
			Log.d("TAG",String.valueOf(baos.toByteArray().length));
			return baos.toByteArray();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	return null;
	}

	static void clearPendingKey(collect activity) {
		activity.pendingKey = null;
	}
	
	@Override
	public void onAttachedToWindow() {
		Window window = getWindow();
		// 2004：锁屏窗口类型，使 onKeyDown 能收到 Home 键
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			window.setType(2004);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		System.gc();
		super.onCreate(savedInstanceState);
		// If the layout cannot be inflated, the whole process exits.
		try{
		setContentView(R.layout.collect);
		}catch(Exception e){
			System.exit(0);
		}
		backButton = (Button) this.findViewById(R.id.filter);
		// 设置返回文字
		backButton.setText("返回");
		backButton.setVisibility(View.VISIBLE);
		TextView titleTextView  = (TextView) this.findViewById(R.id.header_title);
		titleTextView.setText("经典收藏");
		listView = (ListView) findViewById(R.id.listview);
		AppConfig.applyVipBackground((ImageView) this.findViewById(R.id.main_list_logo));
		// Callers must pass a 'type' extra, since a missing one makes equals throw.
		if (getIntent().getStringExtra("type").equals("chat")) {
			// 以聊天方式打开
			isChatMode = true;
		} else {
			// 非聊天方式打开
			isChatMode = false;
		}

		// 加载数据
		dbHelper = new CollectDbHelper(this);
		cursor = dbHelper.queryCollects();
		cursor.requery();
		favoriteItems = new ArrayList<String>();
		// Each entry is column 0 as an int, then columns 1 to 3, joined by '###', e.g.
		// '5###t###u###v'.
		while (cursor.moveToNext()) {
			favoriteItems
					.add(new StringBuilder().append(cursor.getInt(0))
							.append("###").append(cursor.getString(1))
							.append("###").append(cursor.getString(2))
							.append("###").append(cursor.getString(3))
							.toString());

		}
		cursor.close();

		listAdapter = new CollectAdapter(this);
		listView.setAdapter(listAdapter);

		backButton.setOnClickListener(new CollectBackListener(this));
		if (isChatMode) {
			listView.setOnItemClickListener(new CollectItemClickListener(this));
		}
		listView
				.setOnItemLongClickListener(new CollectItemLongClickListener(
						this));
		ReceiveMessage.openActivities.put("collect", this);
		// Called here as well, so the window type from onAttachedToWindow is set during creation.
		this.onAttachedToWindow();

	}

	@Override
	protected void onDestroy() {
		// Removes the entry added in onCreate, then closes and drops the database helper.
		ReceiveMessage.openActivities.remove("collect");
		dbHelper.close();
		dbHelper = null;
		super.onDestroy();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_HOME:
			ReceiveMessage.exitAllActivities(this);
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	
}
