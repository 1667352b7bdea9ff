/*
 * Screen listing public messages. onCreate loads every PublicDbHelper row into items as
 * ChatMessage objects, binds them with PublicListAdapter, and wires the item click, long click and
 * back-button handlers. The activity stays registered under "pub" in ReceiveMessage.openActivities
 * until onDestroy. The static file helpers are shared with the adapter and the download threads.
 */
package cn.gartador.chat;

import android.app.Activity;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.valvara.gartador.db.PublicDbHelper;
import cn.valvara.gartador.dialog.DialogUtil;
import cn.valvara.gartador.model.ChatMessage;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class publicActivity extends Activity {

	private ListView listView;

	/**
	 * Raw list of ChatMessage objects built in onCreate; the adapter reads its entries and casts
	 * them back.
	 */
	ArrayList items;
	/**
	 * Created while the activity is built on the UI thread, so runnables posted to it from worker
	 * threads run there.
	 */
	Handler handler = new Handler();
	boolean active = true;

	private Button filterButton;

	BaseAdapter itemAdapter;

	PublicListAdapter listAdapter;

	PopupWindow popupWindow;

	PublicDbHelper dbHelper;

	String lastPath;

	/**
	 * Stays open for the activity's lifetime and is closed in onDestroy if still open.
	 */
	Cursor cursor;

	int position;

	String pendingPath;
	ProgressDialog progressDialog;


	/**
	 * Returns null instead of throwing. Null data fails on data.length inside the try, and
	 * decodeByteArray itself returns null for bytes it cannot decode.
	 */
	public static Bitmap decodeBitmap(byte[] data) {
		Bitmap bitmap = null;
		try {
			bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		} catch (Exception e) {
		}
		return bitmap;
	}

	/**
	 * Write errors are only printed and the File is still returned, so callers must check that it
	 * exists. An existing file at path is overwritten.
	 */
	public static File saveBytesToFile(byte[] data, String path) {
		BufferedOutputStream stream = null;
		File file = null;
		try {
			file = new File(path);
			FileOutputStream fileOutputStream = new FileOutputStream(file);
			stream = new BufferedOutputStream(fileOutputStream);
			stream.write(data);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException ioexception) {
					ioexception.printStackTrace();
				}
			}
		}
		return file;
	}

	// 将转义占位符还原为原始符号
	static String unescapeSymbols(String text) {
		// Each replaceAll takes a regex, so the braces are escaped. In the replacement strings, $
		// and | are backslash-escaped and come out literally. Example: "a{井号}b{美元}" becomes
		// "a#b$".
		return text.replaceAll("\\{井号\\}", "#").replaceAll("\\{美元\\}", "\\$")
				.replaceAll("\\{竖线\\}", "\\|").replaceAll("\\{中杠\\}", "-")
				.replaceAll("\\{波浪\\}", "~").replaceAll("\\{双引\\}", "\"")
				.replaceAll("\\{单引\\}", "'").replaceAll("\\{底杠\\}", "_")
				.replaceAll("\\{上标\\}", "^");
	}

	/**
	 * Reads the whole file in 1024-byte chunks. For a missing file, the parent directories are
	 * created first; opening it then throws FileNotFoundException, which is printed, and the
	 * method returns null. Any other IOException also yields null.
	 */
	public static byte[] readFileBytes(File file) {
		try {
			if (!file.exists()) {
				new File(file.getParent()).mkdirs();
			}
			FileInputStream fileInputStream = new FileInputStream(file);
			try {
				byte[] buffer = new byte[1024];
				ByteArrayOutputStream output = new ByteArrayOutputStream();
				int len = -1;
				while ((len = fileInputStream.read(buffer)) != -1) {
					output.write(buffer, 0, len);
				}
				return output.toByteArray();
			} finally {
				try {
					fileInputStream.close();
				} catch (IOException closeException) {
					closeException.printStackTrace();
				}
			}
		} catch (FileNotFoundException fileNotFoundException) {
			fileNotFoundException.printStackTrace();
		} catch (IOException ioException) {
			ioException.printStackTrace();
		}
		return null;
	}

	/**
	 * Static helper that lets other classes reset pendingPath.
	 */
	static void clearPendingPath(publicActivity activity) {
		activity.pendingPath = null;
	}

	@Override
	public void onAttachedToWindow() {
		// Only runs below Ice Cream Sandwich; the raw window type value is applied as it stands.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			this.getWindow().setType(2004);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		System.gc();
		super.onCreate(savedInstanceState);
		// If the layout cannot be inflated, the whole process exits.
		try {
			setContentView(R.layout.collect);
		} catch (Exception exception) {
			System.exit(0);
		}
		AppConfig.recordFeatureUse("掌飞快讯", getApplicationContext());
		this.filterButton = (Button) findViewById(R.id.filter);
		filterButton.setText("返回");
		filterButton.setVisibility(View.VISIBLE);

		// Opening this screen resets the shared pending-message counter to zero.
		ReceiveMessage.pendingCount = 0;
		progressDialog = DialogUtil.createProgressDialog(this, "下载文件",
				"下载中,请稍后...");
		TextView titleText = (TextView) findViewById(R.id.header_title);
		titleText.setText("掌飞快讯");
		listView = (ListView) findViewById(R.id.listview);
		ImageView bgdraw = (ImageView) findViewById(R.id.main_list_logo);
		AppConfig.applyVipBackground(bgdraw);
		items = new ArrayList();
		dbHelper = new PublicDbHelper(this);
		cursor = dbHelper.queryAll();
		// Each cursor row becomes one ChatMessage, with columns 0 to 5 passed in order and column
		// 3 read as an int.
		while (cursor.moveToNext()) {
			ChatMessage item = new ChatMessage(cursor.getString(0),
					cursor.getString(1), cursor.getString(2), cursor.getInt(3),
					cursor.getString(4), cursor.getString(5));
			items.add(item);
		}
		Log.d("T", "长度:" + cursor.getCount() + " list长度:" + items.size());
		// The cursor is kept in the field after the loop and closed in onDestroy.
		cursor.requery();
		listAdapter = new PublicListAdapter(this);
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(new ItemClickListener(this));

		filterButton.setOnClickListener(new FinishClickListener2(this));

		listView.setOnItemLongClickListener(new ItemLongClickListener(this));
		// Removed again in onDestroy so the registry does not keep a finished activity.
		ReceiveMessage.openActivities.put("pub", this);
		this.onAttachedToWindow();

	}


	@Override
	protected void onDestroy() {
		ReceiveMessage.openActivities.remove("pub");
		// Closes the cursor first, then the helper; dbHelper is nulled afterwards.
		if (!cursor.isClosed()) {
			cursor.close();
		}
		dbHelper.close();
		dbHelper = null;
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// HOME first closes every registered activity through ReceiveMessage, then the default key
		// handling still runs.
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			ReceiveMessage.exitAllActivities(this);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Only redraws the existing rows; items is not reloaded from the database, so new messages
		// appear only after onCreate runs again.
		if (listAdapter != null) {
			listAdapter.notifyDataSetChanged();
		}
	}

}
