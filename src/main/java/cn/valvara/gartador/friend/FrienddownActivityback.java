package cn.valvara.gartador.friend;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.gartador.chat.StoragePaths;
import cn.valvara.gartador.R;
import cn.valvara.gartador.dialog.DialogUtil;
import cn.valvara.gartador.net.ServiceClient;
import cn.valvara.gartador.service.ReceiveMessage;

import java.io.File;
import java.util.ArrayList;

/**
 * Team share: the files of one category. Extras list ("$$" records
 * name~~url~~ext~~sizeKB~~ownerId~~md5[~~readers]), guan (managers), selectflag, team, type.
 * A tap opens a downloaded file or offers the download; a long tap offers the delete.
 */
public class FrienddownActivityback extends Activity {

	Handler handler = new Handler();
	ArrayList<String> items = new ArrayList<String>();
	String manager = "";
	String team = "";
	String type = "";
	ProgressDialog progressDialog;
	Button backButton;
	Messenger service;
	FriendDownloadAdapter adapter;
	private ServiceConnection serviceConnection = new MessengerServiceConnection(this);
	private android.content.BroadcastReceiver receiver = new android.content.BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			// A finished service download ("OK") shows the new state of the rows.
			if ("OK".equals(intent.getStringExtra("err")) && adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frienddown);
		Intent intent = getIntent();
		String list = intent.getStringExtra("list");
		manager = intent.getStringExtra("guan") == null ? "" : intent.getStringExtra("guan");
		team = intent.getStringExtra("team") == null ? "" : intent.getStringExtra("team");
		type = intent.getStringExtra("type") == null ? "" : intent.getStringExtra("type");
		if (list != null) {
			for (String item : list.split("\\$\\$")) {
				if (item.split("~~").length > 5) {
					items.add(item);
				}
			}
		}
		((TextView) findViewById(R.id.header_title)).setText(team + " " + type);
		backButton = (Button) findViewById(R.id.filter);
		backButton.setText("返回");
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new BackClickListener(this));
		progressDialog = DialogUtil.createProgressDialog(this, "删除文件", "删除中,请稍后...");
		ListView listView = (ListView) findViewById(R.id.frienddown_list);
		findViewById(R.id.frienddown_empty).setVisibility(items.size() == 0 ? View.VISIBLE : View.GONE);
		adapter = new FriendDownloadAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				openOrOffer(position);
			}
		});
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				new AlertDialog.Builder(FrienddownActivityback.this).setTitle("删除文件")
						.setMessage("确定删除" + items.get(position).split("~~")[0] + "?")
						.setPositiveButton("确定", new DeleteConfirmListener(FrienddownActivityback.this, position))
						.setNegativeButton("取消", null).show();
				return true;
			}
		});
		bindService(new Intent(this, ReceiveMessage.class), serviceConnection, Context.BIND_AUTO_CREATE);
		registerReceiver(receiver, new IntentFilter("com.android.flypigeon.hasMsgUpdated"));
	}

	@Override
	protected void onDestroy() {
		try {
			unbindService(serviceConnection);
		} catch (Exception e) {
		}
		try {
			unregisterReceiver(receiver);
		} catch (Exception e) {
		}
		super.onDestroy();
	}

	/** Opens the row's file from the gx dir when it is there; otherwise offers the download. */
	void openOrOffer(int position) {
		String[] parts = items.get(position).split("~~");
		File file = new File(StoragePaths.getGxDir(), parts[0]);
		if (file.exists()) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			String mime;
			switch (GRBackActivity.getFileType(parts[2].toLowerCase())) {
			case 0: mime = "image/*"; break;
			case 2: mime = "video/*"; break;
			case 3: mime = "audio/*"; break;
			default: mime = "application/*"; break;
			}
			intent.setDataAndType(Uri.fromFile(file), mime);
			try {
				startActivity(intent);
			} catch (Exception e) {
				Toast.makeText(this, "打开文件失败", Toast.LENGTH_SHORT).show();
			}
		} else {
			new AlertDialog.Builder(this).setTitle("下载文件")
					.setMessage("是否下载" + parts[0] + "?")
					.setPositiveButton("下载", new StartDownloadListener(this, position))
					.setNegativeButton("取消", null).show();
		}
	}

	/** Asks the service (message 60) to download what ReceiveMessage.askMessages holds. */
	void startSearch() {
		try {
			service.send(Message.obtain(null, 60, 0, 0));
		} catch (Exception e) {
			Log.e("rmlog", "下载通道", e);
		}
	}

	/** The url a record names, without line breaks. */
	String getFileDownloadAddress(String url) {
		return url.replaceAll("\r", "").replaceAll("\n", "");
	}

	/** Downloads url into file on a worker thread, then tells the result. */
	void downloadFile(final String url, final File file) {
		new Thread() {
			public void run() {
				final String res = ServiceClient.downloadFileWithTimeout(url, file.getPath(), 60);
				handler.post(new Runnable() {
					public void run() {
						Toast.makeText(FrienddownActivityback.this,
								"timeout".equals(res) ? "下载超时" : "下载完成", Toast.LENGTH_SHORT).show();
						adapter.notifyDataSetChanged();
					}
				});
			}
		}.start();
	}
}
