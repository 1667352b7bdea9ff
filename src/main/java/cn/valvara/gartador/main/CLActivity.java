/*
 * Shows a customer log in one of two modes, chosen by comparing the intent's "phone" extra with
 * AppConfig.getUserId(): the signed-in user's own log, with action buttons and an editable form,
 * or a read-only view of another person's customers. Lists come from ServerApi as decoded
 * "OK|record$$record$$..." text, are split in showCustomers and reach the views through runnables
 * posted on the shared handler. A card scanned in CameraTestActivity returns through
 * AppConfig.getListText() and is parsed in onRestart into the form. The activitytag and loadtag
 * flags, set by onStart/onStop and resetLoadTag, decide how showRemoteLoginDialog behaves.
 */
package cn.valvara.gartador.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.valvara.gartador.R;
import cn.valvara.gartador.db.LoginStore;
import cn.valvara.gartador.dialog.DialogUtil;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.CodeCipher;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.DemoHandGuide;
import cn.valvara.gartador.util.CodeCipher;
import cn.valvara.gartador.util.StringSlices;
import cn.valvara.gartador.model.CardInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class CLActivity extends Activity{
	/**
	 * Identity of the person whose customers are shown, from the "phone", "name" and "bm" extras;
	 * phone picks own-log or read-only mode and all three go with each list request.
	 */
	String phone,name,branch;
	MsgUpdateErrorReceiver receiver;  
	private RelativeLayout bclay;
	RelativeLayout demoView;
	DemoHandGuide bg;
	Handler handler=new Handler();
	TextView t;
	private Button b1,b2,b3;
	Button bclay3b;
	RelativeLayout bclay3lay;
	TextView bclay3t1;
	EditText n,p,c,a;
	EditText ad1,ad2,ad3,ad4;
	private Button cl_lastBtn;
	TextView ti;
	ProgressDialog pdInfo;
	ProgressDialog pdFind;
	AlertDialog.Builder builder2;
	ArrayList<String> customers;
	ListView pl1;
	ClItemAdapter cadapter;
	/**
	 * True between onStart and onStop; while false, showRemoteLoginDialog finishes the activity
	 * instead of showing a dialog.
	 */
	boolean activitytag=true;
	/**
	 * Cleared when showRemoteLoginDialog starts its TimeoutThread3, so repeated dialogs start that
	 * thread only once until resetLoadTag sets the flag back.
	 */
	boolean loadtag=true;

	// Fictional sample customer records in the server's list format
	static String demoCustomers() {
		// Has the shape showCustomers expects, an "OK|" status, records ended by "$$" and fields
		// joined by "~~", so it can travel the normal list path.
		return "OK|张三~~666666~~2013-10-23~~南京大院~~中国微软公司~~http://www.microsoft.com~~总裁~~纯属虚构~~demo1@mail.example$$王五~~138012345678~~2013-10-14~~北京前门~微软计生办~~Www.demo2.example~~主任~~纯属虚构~~$$赵六~~13900000000~~2013-10-13~~shenzhen~~示例科技公司~~http://www.demo3.example~~总监~~He is good man~~demo3@mail.example$$";
	}

	// Marks the dialog as showing again so that it can be dismissed
	static void allowDialogDismiss(DialogInterface di) {
		try {
			// getSuperclass() steps from the concrete dialog class to the one declaring mShowing;
			// this reverses the flag cleared in showRemoteLoginDialog, so a later dismiss closes
			// that dialog.
			Field declaredField = di.getClass().getSuperclass().getDeclaredField("mShowing");
			declaredField.setAccessible(true);
			declaredField.set(di, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static void loadCustomers(CLActivity activity, String s) {
		// Sends the three identity fields together with s; the reply is encoded and is run through
		// CodeCipher.decode before its status is tested.
		String response = ServerApi.submitSalesRecord(activity.phone, activity.name, activity.branch, "", s, "0", "",
				activity.getApplicationContext(), AppConfig.getCompanyId(activity.getApplicationContext()));
		// A null reply posts ConnectFailToastRetryTask; a decoded "timeout" and any other non-OK
		// text post different toasts; text starting "OK" goes to showCustomers.
		if (response != null) {
			String result = CodeCipher.decode(response);
			Log.d("cl", "获取客户列表:" + result);
			if (result.startsWith("OK")) {
				activity.showCustomers(result);
			} else if (result.equals("timeout")) {
				activity.handler.post(new TimeoutToastRunnable2(activity));
			} else {
				activity.handler.post(new ConnectFailToastTask(activity));
			}
		} else {
			activity.handler.post(new ConnectFailToastRetryTask(activity));
		}
	}

	static void showCustomerForm(CLActivity activity, String s, String[] ss) {
		// In the own log, the title tells editing an existing customer (non-empty s) from entering
		// a new one and the boxes get input hints; another person's log gets a view title and
		// blank hints.
		if (activity.phone.equals(AppConfig.getUserId())) {
			if (s.length() > 0) {
				activity.ti.setText("修改客户资料");
			} else {
				activity.ti.setText("输入新客户资料");
			}
			activity.n.setHint("输入姓名");
			activity.p.setHint("输入职位");
			activity.c.setHint("输入单位");
			activity.a.setHint("输入地址");
			activity.ad1.setHint("输入电话");
			activity.ad2.setHint("输入网址");
			activity.ad3.setHint("输入邮箱");
			activity.ad4.setHint("输入备注");
		} else {
			activity.ti.setText("查看新客户资料");
			activity.n.setHint("");
			activity.p.setHint("");
			activity.c.setHint("");
			activity.a.setHint("");
			activity.ad1.setHint("");
			activity.ad2.setHint("");
			activity.ad3.setHint("");
			activity.ad4.setHint("");
		}
		// ss holds one record's fields in the order name, phone, (index 2 not read here), address,
		// company, website, title, note, email; a record shows the name as fixed text and hides
		// the scan button, while null clears the form for a new entry.
		if (ss != null) {
			activity.bclay3b.setVisibility(View.GONE);
			activity.n.setVisibility(View.GONE);
			activity.bclay3t1.setVisibility(View.VISIBLE);
			// Each field is read in its own try, so a short record blanks only what it lacks, e.g.
			// an eight-field record (indices 0–7) fills every box but email.
			try {
				activity.n.setText(ss[0]);
				activity.bclay3t1.setText(ss[0]);
			} catch (Exception e) {
				activity.n.setText("");
				activity.bclay3t1.setText("");
			}
			try {
				activity.p.setText(ss[6]);
			} catch (Exception e) {
				activity.p.setText("");
			}
			try {
				activity.c.setText(ss[4]);
			} catch (Exception e) {
				activity.c.setText("");
			}
			try {
				activity.a.setText(ss[3]);
			} catch (Exception e) {
				activity.a.setText("");
			}
			try {
				activity.ad1.setText(ss[1]);
			} catch (Exception e) {
				activity.ad1.setText("");
			}
			try {
				activity.ad2.setText(ss[5]);
			} catch (Exception e) {
				activity.ad2.setText("");
			}
			try {
				activity.ad3.setText(ss[8]);
			} catch (Exception e) {
				activity.ad3.setText("");
			}
			try {
				activity.ad4.setText(ss[7]);
			} catch (Exception e) {
				activity.ad4.setText("");
			}
		} else {
			activity.bclay3b.setVisibility(View.VISIBLE);
			activity.n.setVisibility(View.VISIBLE);
			activity.bclay3t1.setVisibility(View.GONE);
			activity.n.setText("");
			activity.bclay3t1.setText("");
			activity.p.setText("");
			activity.c.setText("");
			activity.a.setText("");
			activity.ad1.setText("");
			activity.ad2.setText("");
			activity.ad3.setText("");
			activity.ad4.setText("");
		}
	}

	static void showRemoteLoginDialog(CLActivity activity) {
		if (activity.activitytag) {
			// A thread is created on every call but started only while loadtag is true; the
			// confirm listener receives it either way.
			Thread thread = new TimeoutThread3(activity);
			activity.builder2 = new AlertDialog.Builder(activity);
			activity.builder2.setIcon(R.drawable.icon);
			activity.builder2.setTitle("异地登陆");
			activity.builder2.setMessage("异地登陆请即时修改密码!");
			activity.builder2.setPositiveButton("确定", new DialogConfirmListener2(activity, thread));
			AlertDialog dialog = activity.builder2.create();
			if (activity.loadtag) {
				activity.loadtag = false;
				thread.start();
			}
			// Must follow show(), which sets the showing flag; clearing it afterwards keeps the
			// dialog open after a button click until allowDialogDismiss restores it.
			dialog.show();
			// Marks the dialog as not showing so that a button click does not close it
			try {
				Field declaredField = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
				declaredField.setAccessible(true);
				declaredField.set(dialog, false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// Once stopped, the activity closes itself rather than raising a dialog over a hidden
			// window.
			activity.finish();
		}
	}

	static void startDemo(CLActivity activity) {
		// getCurrentFocus() can be null when nothing has focus; the resulting exception is
		// swallowed and the keyboard is left as it is.
		try {
			((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
		}
		// The list is emptied and the adapter refreshed so the demo starts from the "waiting for
		// data" tip; either may be null if no list was loaded yet.
		if (activity.customers != null) {
			activity.customers.clear();
		}
		if (activity.cadapter != null) {
			activity.cadapter.notifyDataSetChanged();
		}
		activity.bclay3lay.setVisibility(View.GONE);
		activity.pl1.setVisibility(View.GONE);
		activity.t.setVisibility(View.VISIBLE);
		activity.t.setText("等待获取数据");
		// The guide is built and attached to demoView on first use only; later calls restart the
		// existing one.
		if (activity.bg == null) {
			activity.bg = new DemoHandGuide();
			activity.bg.show(activity.demoView, activity);
		} else {
			activity.bg.startDemo();
		}
		activity.demoView.setVisibility(View.VISIBLE);
		activity.handler.postDelayed(new ShowTipRunnable(activity), 2000L);
	}

	static void resetLoadTag(CLActivity activity) {
		activity.loadtag = true;
	}

	@Override
	public void onAttachedToWindow() {
		// Only before Ice Cream Sandwich is the window given the keyguard type; on later versions
		// this does nothing.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			this.getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD);
		}
	} 
	@Override  
    protected void onCreate(Bundle savedInstanceState) {   
        super.onCreate(savedInstanceState);  
        setContentView(R.layout.cl);
        AppConfig.recordFeatureUse("客户日志", this.getApplicationContext());
        // Both progress dialogs are built once here and reused for each upload and read.
        pdInfo=DialogUtil.createProgressDialog(this, "上传资料", "正在上传资料,请稍候...");
        pdFind=DialogUtil.createProgressDialog(this, "读取资料", "正在读取资料,请稍候...");
        RelativeLayout cll=(RelativeLayout)this.findViewById(R.id.mainRoot);
        AppConfig.applyBackgrounds(cll,null,getApplicationContext());
        Button headbtn=(Button)findViewById(R.id.filter);
        headbtn.setText("返回");
        headbtn.setVisibility(View.VISIBLE);
        headbtn.setOnClickListener(new CLActivityHideClick(this));
        Intent in=getIntent();
        phone=in.getStringExtra("phone");
        name=in.getStringExtra("name");
        branch=in.getStringExtra("bm");
        TextView headertext=(TextView) findViewById(R.id.header_title);
        Button icon = (Button) findViewById(R.id.header_btn);
        icon.setText("演示");
		icon.setVisibility(View.VISIBLE);
		icon.setOnClickListener(new CLActionClick(this));
        this.demoView=(RelativeLayout)this.findViewById(R.id.demoview);
        this.demoView.setOnClickListener(new CLNoOpClickListener(this));
        this.bclay=(RelativeLayout)this.findViewById(R.id.cl_unlay1);
        this.t=(TextView)this.findViewById(R.id.cl_tip);
        this.b1=(Button)this.findViewById(R.id.cl_unb1);
        this.b2=(Button)this.findViewById(R.id.cl_unb2);
        this.b3=(Button)this.findViewById(R.id.cl_unb3);
        this.bclay3b=(Button)this.findViewById(R.id.cl_gl_scan);
        this.pl1=(ListView)this.findViewById(R.id.cl_list);
        this.bclay3lay=(RelativeLayout)this.findViewById(R.id.cl_glay);
        this.ti=(TextView)this.findViewById(R.id.cl_gl_tip);
        this.bclay3t1=(TextView)this.findViewById(R.id.cl_gl_te1);
        this.n=(EditText)this.findViewById(R.id.cl_gl_e1);
        this.p=(EditText)this.findViewById(R.id.cl_gl_e2);
        this.c=(EditText)this.findViewById(R.id.cl_gl_e3);
        this.a=(EditText)this.findViewById(R.id.cl_gl_e4);
        this.ad1=(EditText)this.findViewById(R.id.cl_gl_e5);
        this.ad2=(EditText)this.findViewById(R.id.cl_gl_e6);
        this.ad3=(EditText)this.findViewById(R.id.cl_gl_e7);
        this.ad4=(EditText)this.findViewById(R.id.cl_gl_e8);
        this.cl_lastBtn=(Button)this.findViewById(R.id.cl_gl_btn);
        // The own log shows the action bar and save button; another person's log hides them and
        // puts that person's name in the header.
        if(phone.equals(AppConfig.getUserId())){
        	headertext.setText("客户日志");
    		this.cl_lastBtn.setVisibility(View.VISIBLE);
        	this.bclay.setVisibility(View.VISIBLE);
        }else{
        	headertext.setText(name+"客户资料");
        	this.bclay.setVisibility(View.GONE);
        	this.cl_lastBtn.setVisibility(View.GONE);
        }
        this.bclay3b.setOnClickListener(new CameraOpenListener(this));
        b1.setOnClickListener(new ProgressClickListener(this));
        this.cl_lastBtn.setOnClickListener(new CustomerNameClickListener(this));
        this.b2.setOnClickListener(new ShowLoadingClickListener(this));
        this.b3.setOnClickListener(new LoadCustomersClickListener(this));
        this.pl1.setOnItemClickListener(new CustomerItemClickListener(this));
        //BroadCast接收器
        this.receiver=new MsgUpdateErrorReceiver(this);   
        // Listens for the message-update action for the activity's whole life; onDestroy
        // unregisters it and ignores any error.
        IntentFilter filter=new IntentFilter();   
        filter.addAction("com.android.flypigeon.hasMsgUpdated");
        this.registerReceiver(receiver, filter); 
		// Registered under "cl" so ReceiveMessage can find this activity; onDestroy removes the
		// same key.
		ReceiveMessage.openActivities.put("cl", this);
        this.onAttachedToWindow();
    }
    @Override
	protected void onDestroy() {
    	super.onDestroy();
    	ReceiveMessage.openActivities.remove("cl");
    	try{
    		unregisterReceiver(receiver);   
    	}catch(Exception e){
    		
    	}
		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes only this screen; Home opens the launcher, closes every activity through
		// ReceiveMessage.exitAllActivities and still returns false.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
				return true;
			
		}else if (keyCode == KeyEvent.KEYCODE_HOME) {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			startActivity(intent);
			ReceiveMessage.exitAllActivities(CLActivity.this);
			return false;
		} else {
			return false;
		}
	}
	@Override
    protected void onRestart() {
		super.onRestart();
		Log.d("sa", "bclay3t:"+AppConfig.getListText());
		// Runs on return from CameraTestActivity, which leaves the scanned text in AppConfig; only
		// vCard or MECARD text is handled.
		if(AppConfig.getListText()!=null&&(AppConfig.getListText().startsWith("BEGIN:VCARD")||AppConfig.getListText().startsWith("MECARD:"))){
			
			Log.d("sa", "进入名片");
			// Newlines become "#", runs of # and each ";" become the "%,%" separator and "MECARD:"
			// is dropped; e.g. "MECARD:N:Li;TEL:123;;" becomes "N:Li%,%TEL:123%,%%,%", which
			// splits into ["N:Li", "TEL:123"] since split drops trailing empty strings.
			String btest=AppConfig.getListText().replaceAll("\n", "#").replaceAll("###", "%,%").replaceAll("##", "%,%").replaceAll("#", "%,%").replaceAll(";", "%,%").replaceAll(";", "%,%").replaceAll("MECARD:", "");
			String[] sp=btest.split("%,%");
			String name=null;
			// Every segment containing "N:" anywhere overwrites name, so the last one wins; a
			// vCard's "BEGIN:VCARD" segment also matches.
			for(String s:sp){
				if (s.indexOf("N:") != -1) {
					name=StringSlices.substringAfter(s, ":");					
				}
			}
			Log.d("sa", "名字:"+name);
			if(name!=null){
				// A name equal to AppConfig.getBgPath() is treated as the user's own card and the
				// form stays unchanged.
				if(name.equals(AppConfig.getBgPath())){
					Toast.makeText(getApplicationContext(), "这是您自己的名片", Toast.LENGTH_SHORT).show();
				}else{
					CardInfo bma=parseVCard(AppConfig.getListText());
					if(bma!=null){
						n.setText(bma.getName());
						p.setText(bma.getTitle());
						c.setText(bma.getOrg());
						a.setText(bma.getAddress());
						ad1.setText(bma.getPhone());
						ad2.setText(bma.getUrl());
						ad3.setText(bma.getEmail());
						ad4.setText(bma.getNote());
					}else{
						n.setText("");
						p.setText("");
						c.setText("");
						a.setText("");
						ad1.setText("");
						ad2.setText("");
						ad3.setText("");
						ad4.setText("");
					}	
					// The scanned text is cleared only here, so own-card and nameless scans stay
					// in AppConfig and are checked again on the next restart.
					AppConfig.setListText(null);
				}
			}else{
				Toast.makeText(getApplicationContext(), "扫描的二维码中没有包含姓名", Toast.LENGTH_SHORT).show();
			}
		}
	}
	/**
	 * Uses the same separator rewriting as onRestart and never returns null: text of length 0 or
	 * 1, or any exception in parseFields, yields a CardInfo of eight empty strings.
	 */
	private static CardInfo parseVCard(String vcard){
    	CardInfo bma=null;
    	String temp=null;
    	if (vcard.length()>1) {
			temp=vcard.replaceAll("\n", "#").replaceAll("###", "%,%").replaceAll("##", "%,%").replaceAll("#", "%,%").replaceAll(";", "%,%").replaceAll("MECARD:", "");
			Log.d("sa", "替换后:"+temp);
			String[] sp=temp.split("%,%");
			Log.d("sa", "sp 长:"+sp.length);
			try{
				bma=parseFields(sp);
			}catch(Exception e){
				Log.e("error", "err", e);
				bma=new CardInfo("","","","","","","","");
			}
		}else{
			bma=new CardInfo("","","","","","","","");
		}
    	return bma;
    }
    /**
     * Each segment goes to the first tag it contains in a fixed order, so a segment with "N:" in
     * it, such as "FN:...", fills the name before later tags are tested.
     */
    private  static CardInfo parseFields(String[] timearr){
    	CardInfo bma=new CardInfo("","","","","","","","");
    	for(String s:timearr){
    		if (s.indexOf("N:") != -1) {
    			bma.setName(StringSlices.substringAfter(s, ":"));
			} else if (s.indexOf("TEL:") != -1) {
				Log.d("sa", "电话:"+s);
				// The phone starts empty, so the first TEL sets it and later ones are appended
				// after a space, e.g. TEL:111 then TEL:222 gives "111 222"; an existing
				// one-character value is replaced instead.
				if(bma.getPhone()==null||bma.getPhone().length()<=1){
					bma.setPhone(StringSlices.substringAfter(s, ":"));
				}else{
					bma.setPhone(bma.getPhone()+" "+StringSlices.substringAfter(s, ":"));
				}
			} else if (s.indexOf("EMAIL:") != -1) {
				bma.setEmail(StringSlices.substringAfter(s, ":"));
			} else if (s.indexOf("ADR:") != -1) {
				bma.setAddress(StringSlices.substringAfter(s, ":"));
			} else if (s.indexOf("ORG:") != -1) {
				bma.setOrg(StringSlices.substringAfter(s, ":"));
			} else if (s.indexOf("TITLE:") != -1 || s.indexOf("TIL:") != -1) {
				bma.setTitle(StringSlices.substringAfter(s, ":"));
			} else if (s.indexOf("URL:") != -1) {
				bma.setUrl(StringSlices.substringAfter(s, ":"));
			} else if (s.indexOf("NOTE:") != -1) {
				bma.setNote(StringSlices.substringAfter(s, ":"));
			} 
    	}
    	return bma;
    }
	@Override
	protected void onStart() {
		super.onStart();
		System.gc();
		// Re-arms showRemoteLoginDialog; onStop clears the flag again.
		activitytag=true;
		// Any failure in this block is swallowed, leaving the AppConfig values already set.
		try{
			 LoginStore lss=new LoginStore(getApplicationContext());
			 lss.open();
			 Cursor cc=lss.queryAll();
			 this.startManagingCursor(cc);
	         // Only the last stored row is copied into AppConfig, column by column with index 7
	         // not read; an empty table skips the copy but loadAccount still runs.
	         if(cc.moveToLast()){
	        	    AppConfig.setSysAddress(cc.getString(0));
	        	    AppConfig.setUserRole(CodeCipher.encodeOrNull(cc.getString(1)));
	        	    AppConfig.setUserId(cc.getString(1));
	        	    AppConfig.setPhoneNumber(CodeCipher.encodeOrNull(cc.getString(2)));
	        	    AppConfig.setProvince(cc.getString(2));
	        	    AppConfig.setBgPath(cc.getString(3));
	        	    AppConfig.setCity(cc.getString(4));
	        	    AppConfig.setIdenCode(cc.getString(5));
	        	    AppConfig.setIdenArray(cc.getString(6));
	        	    AppConfig.setNickname(cc.getString(8));
	        	    AppConfig.setEmail(cc.getString(9));
	        	    AppConfig.setHeadText(cc.getString(10));
	         }
	         AppConfig.loadAccount(this);
	         this.stopManagingCursor(cc);
	         cc.close();
	         lss.close();
			}catch(Exception e){
			}
	}
	@Override
	protected void onStop() {
		super.onStop();
		activitytag=false;
	}
	//客户列表
	final void showCustomers(String str) {
		// Expects "OK|record$$record$$..."; demoCustomers() splits on "|" into status and body,
		// and the body on "$$" into three records, split dropping the trailing empty piece. Text
		// of three characters or fewer, such as "OK|", shows the empty-list state.
		if (str.length() > 3) {
			String[] strArr = str.split("\\|");
			String[] nameArr = strArr[1].split("\\$\\$");
			// The list is replaced rather than appended to, and the view refresh is posted through
			// handler.
			customers = new ArrayList<String>();
			for (String name : nameArr) {
				customers.add(name);
			}
			handler.post(new ListRefreshRunnable(this));
		}else{
			handler.post(new EmptyRecordUpdater(this));
		}
	}
}
