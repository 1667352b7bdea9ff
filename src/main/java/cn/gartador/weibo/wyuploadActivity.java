package cn.gartador.weibo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.valvara.gartador.dialog.DialogUtil;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * Compose screen. The "flag" extra picks the mode: "pl" comments on blog "id" of "ovest" (2), "mp"
 * edits the own card (3), "weibo" posts to Sina Weibo (4), anything else posts a blog with an
 * optional picture (1). Sending is done by BlogSendClickListener.
 */
public class wyuploadActivity extends Activity {

	//1 发微言 2 评论 3 名片 4 新浪微博
	int mode = 1;
	long blogId;
	String objVest;
	EditText contentInput;
	ProgressDialog progressDialog;
	File imageFile;
	Handler handler = new Handler();
	Messenger messenger = null;
	private ServiceConnection serviceConnection = new UploadServiceConnection(this);
	private UploadResultReceiver resultReceiver;

	private TextView headerTitle, quoteText;
	private ImageView imagePreview;
	private Button sendButton, faceButton, imageButton;

	int[] imageResIds = { R.drawable.a1, R.drawable.a2, R.drawable.a3, R.drawable.a4, R.drawable.a5,
			R.drawable.a6, R.drawable.a7, R.drawable.a8, R.drawable.a9, R.drawable.a10, R.drawable.a11,
			R.drawable.a12, R.drawable.a13, R.drawable.a14, R.drawable.a15, R.drawable.a16, R.drawable.a17,
			R.drawable.a18, R.drawable.a19, R.drawable.a20, R.drawable.a21, R.drawable.a22, R.drawable.a23,
			R.drawable.a24, R.drawable.a25, R.drawable.a26, R.drawable.a27, R.drawable.a28, R.drawable.a29,
			R.drawable.a30, R.drawable.a31, R.drawable.a32 };
	HashMap<Integer, String> emojiNameMap = new HashMap<Integer, String>();

	//将协议使用的分隔符转成占位文字,与wyinfoActivity.unescapeSymbols相反
	static String sanitizeText(String text) {
		return text.replaceAll("#", "{井号}").replaceAll("\\$", "{美元}").replaceAll("\\|", "{竖线}")
				.replaceAll("-", "{中杠}").replaceAll("~", "{波浪}").replaceAll("\"", "{双引}")
				.replaceAll("'", "{单引}").replaceAll("_", "{底杠}").replaceAll("\\^", "{上标}");
	}

	//通知后台服务上传排队的微言(what 110)
	static void notifyUploadQueued(wyuploadActivity activity) {
		if (ReceiveMessage.mediaFlag) {
			try {
				Message msg = Message.obtain(null, 110, 0, 0);
				activity.messenger.send(msg);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	//标题栏的发送按钮与下方发送按钮相同
	static void submitUpload(wyuploadActivity activity) {
		activity.sendButton.performClick();
	}

	//带图片的新浪微博已发出,图片不再保留
	static void handleImageResponse(wyuploadActivity activity, String response) {
		Log.d("http", "图片微博:" + response);
		activity.imageFile = null;
	}

	static void handleUploadReply(wyuploadActivity activity, String reply) {
		Log.d("http", "微博:" + reply);
	}

	//选择表情
	final void performPrimaryAction() {
		GridView grid = new GridView(this);
		grid.setNumColumns(6);
		grid.setAdapter(new ImageGridAdapter(this, getApplicationContext()));
		AlertDialog dialog = new AlertDialog.Builder(this).setTitle("表情").setView(grid).create();
		grid.setOnItemClickListener(new BloggerPickerItemClickListener(this, dialog));
		dialog.show();
	}

	//从相册选择图片
	final void performSecondaryAction() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		startActivityForResult(intent, 2);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 2 && resultCode == RESULT_OK && data != null && data.getData() != null) {
			Uri uri = data.getData();
			String path = uri.getPath();
			try {
				Cursor cursor = getContentResolver().query(uri, new String[] { MediaStore.MediaColumns.DATA }, null, null, null);
				if (cursor != null) {
					if (cursor.moveToFirst()) {
						path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
					}
					cursor.close();
				}
			} catch (Exception e) {
				Log.e("blog", "err", e);
			}
			//相册未给出文件路径(如云相册)时不附图片
			if (path == null) {
				return;
			}
			imageFile = new File(path);
			imagePreview.setVisibility(View.VISIBLE);
			imagePreview.setImageBitmap(wyinfoActivity.decodeScaledBitmap(path));
		}
	}

	@Override
	protected void onCreate(Bundle state) {
		super.onCreate(state);
		setContentView(R.layout.wyupload);
		for (int i = 0; i < imageResIds.length; i++) {
			emojiNameMap.put(imageResIds[i], FACE_NAMES[i]);
		}

		Intent intent = getIntent();
		String flag = intent.getStringExtra("flag");
		String comm = intent.getStringExtra("comm");
		blogId = intent.getLongExtra("id", -1L);
		objVest = intent.getStringExtra("ovest");
		if ("pl".equals(flag)) {
			mode = 2;
		} else if ("mp".equals(flag)) {
			mode = 3;
		} else if ("weibo".equals(flag)) {
			mode = 4;
		} else {
			mode = 1;
		}

		Button filterButton = (Button) findViewById(R.id.filter);
		filterButton.setText("返回");
		filterButton.setVisibility(View.VISIBLE);
		filterButton.setOnClickListener(new CloseClickListener2(this));
		Button headerButton = (Button) findViewById(R.id.header_btn);
		headerButton.setText("发送");
		headerButton.setVisibility(View.VISIBLE);
		headerButton.setOnClickListener(new SubmitClickListener(this));
		headerTitle = (TextView) findViewById(R.id.header_title);
		quoteText = (TextView) findViewById(R.id.wy_upload_comm);
		contentInput = (EditText) findViewById(R.id.wy_upload_edit);
		imagePreview = (ImageView) findViewById(R.id.wy_upload_img);
		faceButton = (Button) findViewById(R.id.wy_upload_face);
		imageButton = (Button) findViewById(R.id.wy_upload_pic);
		sendButton = (Button) findViewById(R.id.wy_upload_send);

		progressDialog = DialogUtil.createProgressDialog(this, "发送数据", "数据发送中,请稍后...");

		quoteText.setVisibility(View.GONE);
		imagePreview.setVisibility(View.GONE);
		if (mode == 1) {
			headerTitle.setText("发表微言");
		} else if (mode == 2) {
			headerTitle.setText("发表评论");
			imageButton.setVisibility(View.GONE);
			if (comm != null) {
				quoteText.setVisibility(View.VISIBLE);
				quoteText.setText(wyinfoActivity.unescapeSymbols(comm));
			}
		} else if (mode == 3) {
			headerTitle.setText("修改名片");
			imageButton.setVisibility(View.GONE);
			faceButton.setVisibility(View.GONE);
			if (comm != null) {
				contentInput.setText(wyinfoActivity.unescapeSymbols(comm));
			}
		} else {
			headerTitle.setText("发送新浪微博");
			faceButton.setVisibility(View.GONE);
		}

		faceButton.setOnClickListener(new ActionAClickListener(this));
		imageButton.setOnClickListener(new ActionBClickListener(this));
		sendButton.setOnClickListener(new BlogSendClickListener(this));

		// The queued post of mode 1 is handed to the service through it.
		bindService(new Intent(this, ReceiveMessage.class), serviceConnection, BIND_AUTO_CREATE);
		resultReceiver = new UploadResultReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.android.flypigeon.hasMsgUpdated");
		registerReceiver(resultReceiver, filter);

		ReceiveMessage.openActivities.put("wy_upload", this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			ReceiveMessage.exitAllActivities(this);
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ReceiveMessage.openActivities.remove("wy_upload");
		try {
			unbindService(serviceConnection);
			unregisterReceiver(resultReceiver);
		} catch (Exception e) {
			Log.e("blog", "err", e);
		}
	}

	private static final String[] FACE_NAMES = { "{汗}", "{哈哈}", "{惊}", "{吐}", "{色}", "{发火}", "{怒}",
			"{哭}", "{挖鼻孔}", "{喜欢}", "{囧}", "{委屈}", "{雷人}", "{冷}", "{可怜}", "{晕}", "{疑问}", "{无语}",
			"{挨揍}", "{笑脸}", "{龅牙}", "{想要}", "{沉默}", "{睡觉}", "{尴尬}", "{生病}", "{切}", "{流鼻血}",
			"{很乖}", "{酷毙了}", "{见鬼}", "{骷髅}" };
}
