package cn.valvara.gartador.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.valvara.gartador.db.LoginStore;
import cn.valvara.gartador.dialog.DialogUtil;
import cn.valvara.gartador.friend.FileScreens;
import cn.valvara.gartador.model.CardInfo;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import cn.valvara.gartador.util.DemoHandGuide;
import cn.valvara.gartador.util.StringSlices;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 智能扫描: the e-business-card manager. Mode 1 edits my own card (its vCard becomes a QR code,
 * kept in prefs bc_&lt;uid&gt; under my name); mode 2 lists the cards scanned from others (prefs
 * bc_&lt;uid&gt;: "pl" holds the names joined by "###", each name holds its vCard text); a card's
 * detail offers call, e-mail, web, map, favourite and transfer to the customer log. The cards
 * are backed up to and restored from the server (syncPhoneData "savecard" / "getcard").
 */
public class bcActivity extends Activity {
	String logTag = "ewm";
	Handler mainHandler = new Handler();
	int qrSize;
	/** 1 my card, 2 the card list, 3 my card shown as a QR code. */
	int viewMode = 1;
	int resultCount;
	ArrayList<CardInfo> filteredCards = new ArrayList<CardInfo>();
	CardListAdapter cardAdapter;

	RelativeLayout editLayout, listLayout, detailLayout, resultLayout, playLayout;
	View cardScroll;
	ImageView qrImage;
	ListView cardList;
	TextView listTip, resultText;
	TextView detailName, detailTitle, detailOrg, detailPhone, detailEmail, detailUrl, detailAddress, detailNote;
	Button play1Button, play2Button;
	EditText titleEdit, orgEdit, telEdit, emailEdit, urlEdit, addressEdit, noteEdit;
	TextView nameText;
	RelativeLayout demoView;
	DemoHandGuide demoPlayer;

	ProgressDialog qrProgress, uploadProgress, uploadCardProgress, downloadProgress;
	AlertDialog.Builder dialogBuilder;
	MsgUpdateReceiver3 receiver;
	boolean activityVisible = true;
	/** True while the remote-login watchdog may be started; TimeoutExitRunnable reads it. */
	boolean threadStarted = true;

	/** Starts drawing content as a QR code; QrShowRunnable shows it. */
	static void generateQrCode(bcActivity activity, String content, String mode) {
		if (content == null) {
			return;
		}
		try {
			activity.qrProgress.show();
		} catch (Exception e) {
		}
		activity.viewMode = 3;
		new QrCodeGenerateThread(activity, content, mode).start();
	}

	/** My card as vCard text from the form, or null (with a toast) when a field holds a newline. */
	static String getRawText(bcActivity activity) {
		String[] keys = { "TITLE:", "ORG:", "TEL:", "EMAIL:", "URL:", "ADR:", "NOTE:" };
		EditText[] edits = { activity.titleEdit, activity.orgEdit, activity.telEdit, activity.emailEdit,
				activity.urlEdit, activity.addressEdit, activity.noteEdit };
		StringBuilder b = new StringBuilder("BEGIN:VCARD\nN:" + AppConfig.getBgPath() + "\n");
		for (int i = 0; i < keys.length; i++) {
			String v = edits[i].getText().toString();
			if (v.indexOf('\n') != -1) {
				activity.mainHandler.post(new ShowNoNewlineToast(activity));
				return null;
			}
			if (v.length() > 0) {
				b.append(keys[i]).append(v).append("\n");
			}
		}
		return b.append("END:VCARD").toString();
	}

	/** Lets the remote-login watchdog start again. */
	static void stopThreads(bcActivity activity) {
		activity.threadStarted = true;
	}

	/** Marks the dialog as showing again so that the button can dismiss it. */
	static void dismissDialog(DialogInterface dialog) {
		FileScreens.setShowing(dialog, true);
	}

	/** Parses vCard or MECARD text; fields missing from the text stay empty. */
	static CardInfo parseCard(String raw) {
		CardInfo card = new CardInfo("", "", "", "", "", "", "", "");
		String[] fields = raw.replaceAll("\n", "#").replaceAll("###", "%,%").replaceAll("##", "%,%")
				.replaceAll("#", "%,%").replaceAll(";", "%,%").replaceAll("MECARD:", "").split("%,%");
		for (String s : fields) {
			if (s.startsWith("N:") || s.startsWith("FN:")) {
				card.setName(StringSlices.substringAfter(s, ":"));
			} else if (s.startsWith("TEL")) {
				String tel = StringSlices.substringAfter(s, ":");
				card.setPhone(card.getPhone().length() <= 1 ? tel : card.getPhone() + " " + tel);
			} else if (s.startsWith("EMAIL")) {
				card.setEmail(StringSlices.substringAfter(s, ":"));
			} else if (s.startsWith("ADR")) {
				card.setAddress(StringSlices.substringAfter(s, ":"));
			} else if (s.startsWith("ORG:")) {
				card.setOrg(StringSlices.substringAfter(s, ":"));
			} else if (s.startsWith("TITLE:") || s.startsWith("TIL:")) {
				card.setTitle(StringSlices.substringAfter(s, ":"));
			} else if (s.startsWith("URL:")) {
				card.setUrl(StringSlices.substringAfter(s, ":"));
			} else if (s.startsWith("NOTE:")) {
				card.setNote(StringSlices.substringAfter(s, ":"));
			}
		}
		return card;
	}

	final SharedPreferences cardPrefs() {
		return getApplication().getSharedPreferences("bc_" + AppConfig.getUserId(), Context.MODE_PRIVATE);
	}

	/** Fills my card's form from the card kept under name. */
	final void showCard(String name) {
		viewMode = 1;
		String raw = cardPrefs().getString(name, "");
		CardInfo card = parseCard(raw);
		nameText.setText(name);
		titleEdit.setText(card.getTitle());
		orgEdit.setText(card.getOrg());
		telEdit.setText(card.getPhone());
		emailEdit.setText(card.getEmail());
		urlEdit.setText(card.getUrl());
		addressEdit.setText(card.getAddress());
		noteEdit.setText(card.getNote());
	}

	/** Reads the scanned cards into filteredCards and shows them. */
	final void loadCards() {
		SharedPreferences prefs = cardPrefs();
		filteredCards.clear();
		for (String name : prefs.getString("pl", "").split("###")) {
			if (name.length() > 0 && prefs.getString(name, "").length() > 0) {
				filteredCards.add(parseCard(prefs.getString(name, "")));
			}
		}
		if (cardAdapter == null) {
			cardAdapter = new CardListAdapter(this);
			cardList.setAdapter(cardAdapter);
		} else {
			cardAdapter.notifyDataSetChanged();
		}
		listTip.setText(filteredCards.size() > 0 ? "共有" + filteredCards.size() + "张名片" : "暂时没有名片");
	}

	/** All scanned cards for the backup: "name%%vcard" joined by "$$$". */
	final String getCardsContent() {
		SharedPreferences prefs = cardPrefs();
		StringBuilder b = new StringBuilder();
		for (String name : prefs.getString("pl", "").split("###")) {
			if (name.length() > 0 && prefs.getString(name, "").length() > 0) {
				if (b.length() > 0) {
					b.append("$$$");
				}
				b.append(name).append("%%").append(prefs.getString(name, ""));
			}
		}
		return b.toString();
	}

	/**
	 * Restores the cards kept on the server, replacing the ones here (runs on FetchThread2); the
	 * list is reloaded on the UI thread either way.
	 */
	final void refreshAdapter() {
		String response = ServerApi.syncPhoneData("getcard", "");
		String result = response == null ? "" : CodeCipher.decode(response);
		Log.d(logTag, "云名片:" + result);
		if (result.startsWith("OK|")) {
			SharedPreferences prefs = cardPrefs();
			SharedPreferences.Editor editor = prefs.edit();
			for (String name : prefs.getString("pl", "").split("###")) {
				if (name.length() > 0) {
					editor.remove(name);
				}
			}
			StringBuilder pl = new StringBuilder();
			String content = result.substring(3);
			if (content.length() > 0) {
				for (String entry : content.split("\\$\\$\\$")) {
					String name = StringSlices.substringBefore(entry, "%%");
					pl.append(name).append("###");
					editor.putString(name, StringSlices.substringAfter(entry, "%%"));
				}
			}
			editor.putString("pl", pl.toString());
			editor.commit();
			mainHandler.post(new DismissProgressAndRefresh(this));
		} else {
			mainHandler.post(new DismissProgressAndReload(this));
		}
	}

	/** Shows one card's detail. */
	final void prepAndDisplayCard(CardInfo card) {
		detailName.setText(card.getName());
		detailTitle.setText(card.getTitle());
		detailOrg.setText(card.getOrg());
		detailPhone.setText(card.getPhone());
		detailEmail.setText(card.getEmail());
		detailUrl.setText(card.getUrl());
		detailAddress.setText(card.getAddress());
		detailNote.setText(card.getNote());
		detailLayout.setVisibility(View.VISIBLE);
	}

	/** Scanned text as one line for the favourites. */
	final String parseCardText(String text) {
		return text.replaceAll("\r", "").replaceAll("\n", "##");
	}

	final void saveBitmap(Bitmap bitmap, File file) throws IOException {
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		try {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			out.close();
		}
	}

	final void hideQrViews() {
		viewMode = 1;
		qrImage.setVisibility(View.GONE);
		cardScroll.setVisibility(View.VISIBLE);
	}

	/** The hand-guide demo: the form is emptied, then ShowIntroRunnable follows after 2 s. */
	final void action() {
		viewMode = 1;
		editLayout.setVisibility(View.VISIBLE);
		listLayout.setVisibility(View.GONE);
		detailLayout.setVisibility(View.GONE);
		resultLayout.setVisibility(View.GONE);
		hideQrViews();
		titleEdit.setText("");
		orgEdit.setText("");
		telEdit.setText("");
		emailEdit.setText("");
		urlEdit.setText("");
		addressEdit.setText("");
		noteEdit.setText("");
		if (demoPlayer == null) {
			demoPlayer = new DemoHandGuide();
			demoPlayer.show(demoView, this);
		} else {
			demoPlayer.startDemo();
		}
		demoView.setVisibility(View.VISIBLE);
		mainHandler.postDelayed(new ShowIntroRunnable(this), 2000L);
	}

	/** "异地登陆": after onStop the screen just closes. */
	final void displaySettingsDialog() {
		if (activityVisible) {
			Thread thread = new TimeoutThread7(this);
			boolean start = threadStarted;
			threadStarted = false;
			dialogBuilder = FileScreens.showLoginElsewhere(this, thread,
					new ConfirmDialogListener(this, thread), start);
		} else {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bc);
		AppConfig.recordFeatureUse("智能扫描", getApplicationContext());
		int w = getWindowManager().getDefaultDisplay().getWidth();
		int h = getWindowManager().getDefaultDisplay().getHeight();
		qrSize = (w < h ? w : h) * 3 / 4;
		qrProgress = DialogUtil.createProgressDialog(this, "生成名片", "正在生成名片,请稍后...");
		uploadProgress = DialogUtil.createProgressDialog(this, "转存客户日志", "正在上传资料,请稍候...");
		uploadCardProgress = DialogUtil.createProgressDialog(this, "上传云名片", "正在上传名片,请稍后...");
		downloadProgress = DialogUtil.createProgressDialog(this, "获取云名片", "正在获取名片,请稍后...");
		AppConfig.applyBackgrounds((RelativeLayout) findViewById(R.id.mainRoot), null, getApplicationContext());

		Button back = (Button) findViewById(R.id.filter);
		back.setText("返回");
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(new FinishActivityListener(this));
		((TextView) findViewById(R.id.header_title)).setText("智能扫描");
		Button demo = (Button) findViewById(R.id.header_btn);
		demo.setText("演示");
		demo.setVisibility(View.VISIBLE);
		demo.setOnClickListener(new InvokeActivityActionListener(this));
		demoView = (RelativeLayout) findViewById(R.id.demoview);
		demoView.setOnClickListener(new NoOpClickListener3(this));

		editLayout = (RelativeLayout) findViewById(R.id.bc_editlay);
		listLayout = (RelativeLayout) findViewById(R.id.bc_listlay);
		detailLayout = (RelativeLayout) findViewById(R.id.bc_detaillay);
		resultLayout = (RelativeLayout) findViewById(R.id.bc_resultlay);
		playLayout = (RelativeLayout) findViewById(R.id.bc_playlay);
		cardScroll = findViewById(R.id.bc_scroll);
		qrImage = (ImageView) findViewById(R.id.bc_qr);
		nameText = (TextView) findViewById(R.id.bc_name);
		titleEdit = (EditText) findViewById(R.id.bc_e_title);
		orgEdit = (EditText) findViewById(R.id.bc_e_org);
		telEdit = (EditText) findViewById(R.id.bc_e_tel);
		emailEdit = (EditText) findViewById(R.id.bc_e_email);
		urlEdit = (EditText) findViewById(R.id.bc_e_url);
		addressEdit = (EditText) findViewById(R.id.bc_e_addr);
		noteEdit = (EditText) findViewById(R.id.bc_e_note);
		cardList = (ListView) findViewById(R.id.bc_list);
		listTip = (TextView) findViewById(R.id.bc_list_tip);
		resultText = (TextView) findViewById(R.id.bc_result_text);
		detailName = (TextView) findViewById(R.id.bc_d_name);
		detailTitle = (TextView) findViewById(R.id.bc_d_title);
		detailOrg = (TextView) findViewById(R.id.bc_d_org);
		detailPhone = (TextView) findViewById(R.id.bc_d_tel);
		detailEmail = (TextView) findViewById(R.id.bc_d_email);
		detailUrl = (TextView) findViewById(R.id.bc_d_url);
		detailAddress = (TextView) findViewById(R.id.bc_d_addr);
		detailNote = (TextView) findViewById(R.id.bc_d_note);
		play1Button = (Button) findViewById(R.id.bc_play1);
		play2Button = (Button) findViewById(R.id.bc_play2);

		findViewById(R.id.bc_b1).setOnClickListener(new ResetStateClickListener(this));
		findViewById(R.id.bc_b2).setOnClickListener(new SwitchToSavedClickListener(this));
		findViewById(R.id.bc_b3).setOnClickListener(new OpenCameraTestListener(this));
		findViewById(R.id.bc_make).setOnClickListener(new RefreshClickListener5(this));
		qrImage.setOnClickListener(new BcButtonClickListener(this));
		findViewById(R.id.bc_up).setOnClickListener(new UploadClickListener(this));
		findViewById(R.id.bc_down).setOnClickListener(new FetchConfirmListener(this));
		cardList.setOnItemClickListener(new CardItemClickListener(this));
		findViewById(R.id.bc_d_call).setOnClickListener(new PhoneClickListener(this));
		findViewById(R.id.bc_d_mail).setOnClickListener(new EmailClickListener(this));
		findViewById(R.id.bc_d_web).setOnClickListener(new WebsiteClickListener(this));
		findViewById(R.id.bc_d_map).setOnClickListener(new CityLocationClickListener(this));
		findViewById(R.id.bc_d_fav).setOnClickListener(new SaveCardListener(this));
		findViewById(R.id.bc_d_cl).setOnClickListener(new TransferClickListener(this));
		findViewById(R.id.bc_d_close).setOnClickListener(new HideBannerListener(this));
		play1Button.setOnClickListener(new CityTextClickListener(this));
		play2Button.setOnClickListener(new UTextClickListener(this));
		findViewById(R.id.bc_play_cancel).setOnClickListener(new HidePanelListener(this));
		playLayout.setOnClickListener(new HidePanelListenerB(this));
		findViewById(R.id.bc_result_save).setOnClickListener(new ScanResultListener(this));

		showCard(AppConfig.getBgPath());
		receiver = new MsgUpdateReceiver3(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.android.flypigeon.hasMsgUpdated");
		registerReceiver(receiver, filter);
		ReceiveMessage.openActivities.put("bc", this);
	}

	/** Back from CameraTestActivity: the scanned text waits in resultLayout to be kept. */
	@Override
	protected void onRestart() {
		super.onRestart();
		if (AppConfig.getListText() != null) {
			resultText.setText(AppConfig.getListText());
			resultLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		FileScreens.closeScreen(this, "bc", receiver);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return FileScreens.backOrHome(this, keyCode);
	}

	@Override
	protected void onStart() {
		super.onStart();
		activityVisible = true;
		try {
			LoginStore store = new LoginStore(getApplicationContext());
			store.open();
			Cursor c = store.queryAll();
			if (c.moveToLast()) {
				AppConfig.setSysAddress(c.getString(0));
				AppConfig.setUserRole(CodeCipher.encodeOrNull(c.getString(1)));
				AppConfig.setUserId(c.getString(1));
				AppConfig.setPhoneNumber(CodeCipher.encodeOrNull(c.getString(2)));
				AppConfig.setProvince(c.getString(2));
				AppConfig.setBgPath(c.getString(3));
			}
			AppConfig.loadAccount(this);
			c.close();
			store.close();
		} catch (Exception e) {
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		activityVisible = false;
	}
}
