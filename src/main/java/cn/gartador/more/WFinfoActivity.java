/*
 * Displays one workflow item and lets the user act on it. onCreate reads the id, type and info
 * extras, splits the info record on "^^" into subject, people, time, content, attachment, order
 * number, steps and flow name, saves the record, then posts runnables on the checker handler to
 * fill the views. When no record arrives with the intent, a WFDetailThread is started instead;
 * parseDetail and refreshViews do the same parse and fill. The activity binds to ReceiveMessage,
 * keeping a Messenger for requests, and listens for a broadcast. Static helpers take the activity
 * as an argument so other code can reach its fields.
 */
package cn.gartador.more;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.valvara.gartador.R;
import cn.valvara.gartador.db.JinStore;
import cn.valvara.gartador.dialog.DialogUtil;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class WFinfoActivity extends Activity
{
  Button titleBtn;
  RelativeLayout bgLayout;
  EditText wfcont;
  private RadioGroup wfrg;
  RadioButton wfrb;
  RadioButton wfrb2;
  Button wfokbtn;
  private Button wfcocelbtn;
  String savedInfo;
  ProgressDialog pdialog2;
  ProgressDialog pdialog3;
  AlertDialog ndialog2;
  TextView titleText;
  private RelativeLayout wfinfo_list;
  AlertDialog.Builder loginBuilder;
  private WFMessageReceiver receiver;
  TextView name3;
  RelativeLayout rl2;
  TextView name2;
  String wfinfo2;
  StringBuffer buffer1;
  TextView lt;
  ImageView wfslb;
  ImageView wftext;
  String signName;
  Button wfAgree;
  private ProgressBar probar;
  private TextView size;
  private TextView sendText;
  AlertDialog sfdialog;
  String spareText;
  TextView subject;
  TextView person;
  TextView datetime;
  TextView name;
  TextView cont;
  private ListView wflist;
  String wfid;
  ProgressDialog fetchDialog;
  String messageId;
  String wfTitle;
  String person1;
  String person2;
  String tuya;
  String wfContent;
  String attachPath;
  String path;
  String orderNo;
  String flowSteps;
  String flowName;
  String pageExtra;
  ArrayList<String> wfList;
  WFInfoAdapter wfadapter;
  String wfflag;
  /**
   * Fifty drawable ids, m000 to m049, so index n gives resource mNNN.
   */
  int[] imgId = { R.drawable.m000, R.drawable.m001, R.drawable.m002, R.drawable.m003, R.drawable.m004,
    R.drawable.m005, R.drawable.m006, R.drawable.m007, R.drawable.m008, R.drawable.m009, R.drawable.m010,
    R.drawable.m011, R.drawable.m012, R.drawable.m013, R.drawable.m014, R.drawable.m015, R.drawable.m016,
    R.drawable.m017, R.drawable.m018, R.drawable.m019, R.drawable.m020, R.drawable.m021, R.drawable.m022,
    R.drawable.m023, R.drawable.m024, R.drawable.m025, R.drawable.m026, R.drawable.m027, R.drawable.m028,
    R.drawable.m029, R.drawable.m030, R.drawable.m031, R.drawable.m032, R.drawable.m033, R.drawable.m034,
    R.drawable.m035, R.drawable.m036, R.drawable.m037, R.drawable.m038, R.drawable.m039, R.drawable.m040,
    R.drawable.m041, R.drawable.m042, R.drawable.m043, R.drawable.m044, R.drawable.m045, R.drawable.m046,
    R.drawable.m047, R.drawable.m048, R.drawable.m049 };
  /**
   * Built on the thread that constructs the activity, normally the main thread, so posted
   * runnables can touch views.
   */
  Handler checker = new Handler();
  /**
   * Set by refreshViews when a waiting step belongs to the current user; nothing here resets it to
   * false.
   */
  boolean canApprove = false;
  /**
   * When false, showLoginElsewhereDialog finishes the activity instead of showing its dialog.
   */
  boolean wfinfo = true;
  /**
   * Lets showLoginElsewhereDialog start its watcher thread once; resetFirstIn re-arms it.
   */
  boolean firstIn = true;
  private ServiceConnection pgsCon = new MessengerServiceConnection3(this);
  /**
   * Starts null and is read by sendStatusRequest and sendRefreshRequest without a check, so it
   * must be assigned before either sends.
   */
  Messenger pgsMessenger = null;
  private Intent pgsIntent = null;

  static void sendStatusRequest(WFinfoActivity activity)
  {
    if (ReceiveMessage.dialogFlag) {
      try {
        // Request code 150 with both int arguments 0 goes to the bound service; sent only while
        // ReceiveMessage.dialogFlag is set.
        Message msg = Message.obtain(null, 150, 0, 0);
        activity.pgsMessenger.send(msg);
      }
      catch (RemoteException e) {
        e.printStackTrace();
      }
    }
  }

  static String createSignImageName(WFinfoActivity activity)
  {
    Date date = new Date(System.currentTimeMillis());
    // The pattern begins with an underscore, so the timestamp joins the base name with "_".
    SimpleDateFormat format = new SimpleDateFormat("_yyMMddHHmmss");
    // Per-user preferences; the "name" entry is the base name, or AppConfig.getBgPath() when it is
    // absent.
    SharedPreferences sp = activity.getApplicationContext()
      .getSharedPreferences("WF_" + AppConfig.getUserId(), Context.MODE_PRIVATE);
    // Result is the base name, then "_" and the yyMMddHHmmss time, then "_mid.jpg"; a base "abc"
    // gives "abc_" plus twelve digits plus "_mid.jpg".
    return new StringBuilder(String.valueOf(sp.getString("name", AppConfig.getBgPath())))
      .append(format.format(date)).append("_mid.jpg").toString();
  }

  static void resetFirstIn(WFinfoActivity activity)
  {
    activity.firstIn = true;
  }

  public static Bitmap loadBitmap(File image)
  {
    // Reads the whole file and decodes it through ReceiveMessage; the logs record the byte count
    // and the resulting bitmap.
    byte[] bt = ReceiveMessage.readFileBytes(image);
    Log.d("member", "bytes的长为=" + bt.length);
    Bitmap bt2 = ReceiveMessage.decodeBitmap(bt);
    Log.d("member", "bitmap=" + bt2);
    return bt2;
  }

  // Returns the entry of the second config list at the position of the given city, or "s3".
  static String findCityCode(String city)
  {
    String[] cities = AppConfig.getCity().split("#");
    String code;
    for (int i = 0; i < cities.length; i++) {
      if (cities[i].equals(city)) {
        // The index found in the city list selects an entry of the other list, so that list needs
        // at least as many "#"-separated entries.
        code = AppConfig.getIdenArray(2).split("#")[i];
        return code;
      }
    }
    // Reached only when no city matches exactly; comparison is case-sensitive.
    code = "s3";
    return code;
  }

  // Marks the dialog as showing again so that it can be closed.
  static void allowDialogClose(DialogInterface dialog)
  {
    try {
      Field declaredField = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
      declaredField.setAccessible(true);
      declaredField.set(dialog, true);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  static void showLoginElsewhereDialog(WFinfoActivity activity)
  {
    if (activity.wfinfo) {
      // A new thread is built each call but started only while firstIn is true; it is handed to
      // the button listener either way.
      Thread thread = new TimeoutWatcherThread(activity);
      activity.loginBuilder = new AlertDialog.Builder(activity);
      activity.loginBuilder.setIcon(R.drawable.icon);
      activity.loginBuilder.setTitle("异地登陆");
      activity.loginBuilder.setMessage("异地登陆请即时修改密码!");
      activity.loginBuilder.setPositiveButton("确定", new ExitDialogClickListener2(activity, thread));
      AlertDialog dialog = activity.loginBuilder.create();
      // Clearing firstIn before start keeps later calls from starting a second watcher until
      // resetFirstIn runs.
      if (activity.firstIn) {
        activity.firstIn = false;
        thread.start();
      }
      dialog.show();
      // Marks the dialog as not showing so that the button does not close it.
      try {
        Field declaredField = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
        declaredField.setAccessible(true);
        declaredField.set(dialog, false);
      }
      catch (Exception e) {
        e.printStackTrace();
      }
    } else {
      activity.finish();
    }
  }

  static void updateProgress(WFinfoActivity activity, boolean done)
  {
    activity.updateUploadProgress(done);
  }

  /**
   * Shows upload progress from the "wf_up_" preferences, where "minsize" is the amount sent and
   * "maxsize" the total.
   */
  void updateUploadProgress(boolean done) {
    try {
      SharedPreferences preferences = getSharedPreferences("wf_up_" + AppConfig.getUserId(), Context.MODE_PRIVATE);
      preferences.getString("name", "");
      long maxSize = Long.parseLong(preferences.getString("maxsize", "0"));
      long minSize = Long.parseLong(preferences.getString("minsize", "0"));
      this.sendText.setText("正在上传【签名】:");
      // Example: minsize 512 and maxsize 1024 give 50. With both 0 the float division gives NaN,
      // which casts to 0, so the 1% branch runs.
      int percent = (int)((float)minSize / maxSize * 100.0F);
      // Zero is shown as 1% so the bar never looks idle once an upload is under way.
      if (percent == 0) {
        this.probar.setProgress(1);
        this.size.setText("1%");
      } else if ((!done) && (percent == 100)) {
        this.size.setText("99%");
        this.probar.setProgress(99);
      } else {
        this.size.setText(new StringBuilder(String.valueOf(percent)).append("%").toString());
        this.probar.setProgress(percent);
      }
    } catch (Exception e) {
      Log.e("WF_Send", "err", e);
    }
  }

  static String getFileType(String s)
  {
    // Checks the tail of s against each known extension in either all-lower or all-upper case and
    // returns the lowercase base form, e.g. "a.DOCX" gives "doc". Four-letter forms share their
    // three-letter result. s needs at least four characters because every branch takes the last
    // three or four. Mixed case such as "Doc" matches nothing and yields null.
    return !s.substring(s.length() - 3).equals("doc") && !s.substring(s.length() - 4).equals("docx")
      && !s.substring(s.length() - 3).equals("DOC") && !s.substring(s.length() - 4).equals("DOCX")
      ? !s.substring(s.length() - 3).equals("ppt") && !s.substring(s.length() - 4).equals("pptx")
      && !s.substring(s.length() - 3).equals("PPT") && !s.substring(s.length() - 4).equals("PPTX")
      ? !s.substring(s.length() - 3).equals("xls") && !s.substring(s.length() - 4).equals("xlsx")
      && !s.substring(s.length() - 3).equals("XLS") && !s.substring(s.length() - 4).equals("XLSX")
      ? !s.substring(s.length() - 3).equals("zip") && !s.substring(s.length() - 3).equals("ZIP")
      ? !s.substring(s.length() - 3).equals("rar") && !s.substring(s.length() - 3).equals("RAR")
      ? !s.substring(s.length() - 3).equals("txt") && !s.substring(s.length() - 3).equals("TXT")
      ? !s.substring(s.length() - 3).equals("mp3") && !s.substring(s.length() - 3).equals("MP3")
      ? !s.substring(s.length() - 3).equals("jpg") && !s.substring(s.length() - 3).equals("JPG")
      ? !s.substring(s.length() - 3).equals("png") && !s.substring(s.length() - 3).equals("PNG")
      ? !s.substring(s.length() - 3).equals("mp4") && !s.substring(s.length() - 3).equals("MP4")
      ? !s.substring(s.length() - 2).equals("7z") && !s.substring(s.length() - 2).equals("7Z") ? null : "7z"
      : "mp4" : "png" : "jpg" : "mp3" : "txt" : "rar" : "zip" : "xls" : "ppt" : "doc";
  }

  /**
   * Persists one record and files a notice for it; it relies on wfid and wfflag already being set.
   */
  final void saveFlowRecord(String record)
  {
    this.savedInfo = record;
    Log.d("WF_Info", "进入数据库:" + this.savedInfo);
    SharedPreferences.Editor edit = getApplicationContext()
      .getSharedPreferences("WF_infoback_" + AppConfig.getUserId(), Context.MODE_PRIVATE).edit();
    // Stored under the item id, so a later record for the same id replaces the earlier one.
    edit.putString(new StringBuilder(String.valueOf(this.wfid)).toString(), this.savedInfo);
    edit.commit();
    String[] info = record.split("\\^\\^");
    // This altered copy is used only to search for "reject" and "wait" below; the original record
    // is what gets stored.
    String sss = record.replaceAll("%", "~").replaceAll("@", "\\$");
    // info[1] must contain "(": with none, indexOf gives -1 and substring(0, -1) throws.
    int months = info[1].indexOf("(");
    String month = info[1].substring(0, months);
    Log.d("WF_Info", "截取名字:" + month);
    Log.d("erroe", "str:" + sss);
    String s;
    String noticeText;

    // Type "6" always gets status "6". Other types pick a status from the whole record, so
    // "reject" anywhere wins first.
    if (!this.wfflag.equals("6"))
    {
      if (sss.indexOf("reject") != -1) {
        s = "4";
        noticeText = "您的" + info[10] + "被退回了";
      } else if (sss.indexOf("wait") == -1) {
        if (info[8].indexOf("(") != -1) {
          s = "4";
          noticeText = "您的" + info[10] + "已通过了";
        } else {
          s = "5";
          noticeText = "您阅读了一份" + info[10];
        }
      }
      else if (AppConfig.getUserId().equals(info[2])) {
        if (this.wfflag.equals("3")) {
          s = "3";
          noticeText = "您的" + info[10] + "正在办理";
        } else {
          s = "2";
          noticeText = "有份" + info[10] + "需要审批";
        }
      }
      else
      {
        s = "2";
        noticeText = "有份" + info[10] + "需要审批";
      }
    }
    else
    {
      s = "6";
      noticeText = new StringBuilder(String.valueOf(month)).append("的").append(info[10])
        .append("已经审批").toString();
    }
    JinStore jinStore = new JinStore(getApplicationContext());
    jinStore.open();
    // Example: a type "2" record that contains "wait" and whose info[2] is another user is stored
    // under "WF_" plus its id with status "2".
    jinStore.saveRecord("WF_" + info[0], "0", noticeText, info[0], s, record);
    jinStore.close();
  }

  static void sendRefreshRequest(WFinfoActivity activity)
  {
    if (ReceiveMessage.messengerEnabled) {
      try {
        Message msg = Message.obtain(null, 30, 0, 0);
        activity.pgsMessenger.send(msg);
      }
      catch (RemoteException e) {
        e.printStackTrace();
      }
    }
  }

  static void refreshViews(WFinfoActivity activity)
  {
    // The bracketed marker is removed from the displayed subject, but the full title is still
    // checked below for the stamp.
    activity.subject.setText(activity.wfTitle.replaceAll("\\[急\\]", ""));
    activity.person.setText(activity.person2);
    activity.datetime.setText(activity.tuya);
    // path holds the display names joined with "###"; two or more entries show the second row with
    // files[1], and any beyond that are not shown.
    if (activity.attachPath.length() > 0) {
      activity.name.setTextColor(Color.BLUE);
      activity.name2.setTextColor(Color.BLUE);
      Log.d("WF_Info", "filename:" + activity.path);
      String[] files = activity.path.split("###");
      if (files.length > 1) {
        activity.name3.setText("附件1:");
        activity.name.setText(files[0]);
        activity.rl2.setVisibility(View.VISIBLE);
        activity.name2.setText(files[1]);
      } else {
        activity.name3.setText("附件:");
        activity.name.setText(files[0]);
      }
    } else {
      activity.name3.setText("附件:");
      activity.name.setTextColor(Color.BLACK);
      activity.name.setText("无");
    }
    activity.titleText.setText(activity.flowName);
    activity.cont.setText(activity.wfContent);
    Log.d("WF_Info", "strlist:" + activity.flowSteps);
    Log.d("WF_Info", "strlist长:" + activity.flowSteps.length());
    // Type "4" stamps the item rejected, passed, or hides the stamp while any step still waits.
    // Other types show the urgent stamp only when the title carries the marker.
    if (activity.wfflag.equals("4")) {
      activity.wfslb.setVisibility(View.VISIBLE);
      if (activity.flowSteps.indexOf("reject") != -1) {
        activity.wfslb.setBackgroundResource(R.drawable.wf_reject);
        activity.wfslb.getBackground().setAlpha(100);
      } else if (activity.flowSteps.indexOf("wait") == -1) {
        activity.wfslb.setBackgroundResource(R.drawable.wf_pass);
        activity.wfslb.getBackground().setAlpha(100);
      } else {
        activity.wfslb.setVisibility(View.GONE);
      }
    } else if (activity.wfTitle.indexOf("[急]") != -1) {
      activity.wfslb.setBackgroundResource(R.drawable.wf_fast);
      activity.wfslb.getBackground().setAlpha(100);
    } else {
      activity.wfslb.setVisibility(View.GONE);
    }
    // Every type but "5" lists the steps split on "$$"; type "5" shows the whole step string as
    // one entry.
    if (!activity.wfflag.equals("5")) {
      activity.lt.setText("流程处理步骤");
      for (String step : activity.flowSteps.split("\\$\\$")) {
        // A waiting step marked with "*" for the current user can be approved here.
        if (step.indexOf(AppConfig.getUserId()) != -1 && step.indexOf("wait") != -1 && step.indexOf("*") != -1) {
          activity.canApprove = true;
        }
        // Steps are appended without clearing wfList, so each call adds to what is already listed.
        activity.wfList.add(step);
      }
      // An approvable step swaps the review button for the approve button.
      if (activity.canApprove) {
        activity.wfAgree.setVisibility(View.VISIBLE);
        activity.wfokbtn.setVisibility(View.GONE);
      } else {
        activity.wfAgree.setVisibility(View.GONE);
        activity.wfokbtn.setVisibility(View.VISIBLE);
      }
    } else {
      activity.wfList.add(activity.flowSteps);
      activity.lt.setText("已阅");
    }
    activity.wfadapter.notifyDataSetChanged();
  }

  /**
   * Repeats onCreate's field parsing for a record in wfinfo2, but does not call saveFlowRecord and
   * posts its own pair of runnables.
   */
  static void parseDetail(WFinfoActivity activity)
  {
    int ial = 0;
    String[] parts = activity.wfinfo2.split("\\^\\^");
    activity.wfid = parts[0];
    ReceiveMessage.removeFromPending(activity.wfid);
    // Any "-" in the first party text becomes "/" for display.
    activity.person2 = parts[1].replaceAll("\\-", "/");
    activity.person1 = parts[2];
    activity.wfTitle = parts[3];
    activity.tuya = parts[4];
    activity.wfContent = parts[5];
    try
    {
      // Attachment text "name(path)" gives attachPath "name" and path "path". Entries joined by
      // "#,#" are handled in the loop.
      if (parts[6].indexOf("(") != -1)
      {
        Log.d("WF_Info", "判断分隔符:" + parts[6].indexOf("#,#"));
        if (parts[6].indexOf("#,#") != -1) {
          String[] files = parts[6].split("#,#");
          StringBuffer buffer1 = new StringBuffer();
          StringBuffer buffer2 = new StringBuffer();
          Log.d("WF_Info", "截取附件:" + files.length);
          // Example: "a.doc(x/a.doc)#,#b.txt(y/b.txt)" gives attachPath "a.doc###b.txt###" and
          // path "x/a.doc###y/b.txt"; only path omits the trailing "###".
          for (; ial < files.length; ial++) {
            String[] getname = files[ial].split("\\(");
            buffer1.append(new StringBuilder(String.valueOf(getname[0])).append("###").toString());
            if (ial == files.length - 1)
              buffer2.append(getname[1].substring(0, getname[1].lastIndexOf(")")));
            else {
              buffer2.append(new StringBuilder(String.valueOf(getname[1].substring(0, getname[1].lastIndexOf(")"))))
                .append("###").toString());
            }
          }
          activity.attachPath = buffer1.toString();
          activity.path = buffer2.toString();
        } else {
          String[] getname = parts[6].split("\\(");
          activity.attachPath = getname[0];
          activity.path = getname[1].substring(0, getname[1].lastIndexOf(")"));
        }
      }
      else
      {
        // Without "(", the field is taken as a file path and its last segment is shown, so
        // "dir/a.doc" displays "a.doc".
        activity.attachPath = parts[6];
        activity.path = new File(activity.attachPath).getName();
      }
    } catch (Exception e) {
      activity.attachPath = "";
      activity.path = "";
    }
    // Indexes 7, 8 and 10 are read outside the try, so a record with fewer than eleven parts
    // throws here.
    activity.orderNo = parts[7];
    activity.flowSteps = parts[8];
    activity.flowName = parts[10];
    // The twelfth part is optional and defaults to "1".
    if (parts.length > 11)
      activity.pageExtra = parts[11];
    else {
      activity.pageExtra = "1";
    }
    activity.checker.post(new WFImageRefreshRunnable(activity));
    activity.checker.post(new UpdateViewsRunnable(activity));
  }

  static void showDeleteDialog(WFinfoActivity activity)
  {
    // Shows the delete confirmation only after onCreate has built it and an id is known, and never
    // stacks a second copy.
    if (activity.ndialog2 != null && activity.wfid != null) {
      try {
        if (!activity.ndialog2.isShowing()) {
          activity.ndialog2.show();
        }
      }
      catch (Exception e) {
      }
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    Log.d("test", "AR" + resultCode);
    Log.d("test", "AR-1");
    super.onActivityResult(requestCode, resultCode, data);
    // On RESULT_OK, data is read without a null check.
    if (resultCode == RESULT_OK) {
      this.signName = data.getStringExtra("name");
      Log.d("WF_Info", "tuyaid:" + this.wfid);
      Log.d("WF_Info", "tuya:" + this.signName);
      // A missing "name" extra ends in a toast; otherwise the progress dialog opens and WfSignTask
      // starts.
      if (this.signName != null) {
        try {
          this.sfdialog.show();
        }
        catch (Exception e) {
        }
        new WfSignTask(this).start();
      } else {
        Toast.makeText(getApplicationContext(), "获取签名失败", Toast.LENGTH_SHORT).show();
      }
    }
  }

  @Override
  public void onAttachedToWindow()
  {
    // Only below Android 4.0 does the window become keyguard type; newer versions skip it.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
        getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.wf_info);

    this.subject = ((TextView)findViewById(R.id.wf_info_t1));
    this.person = ((TextView)findViewById(R.id.wf_info_t2));
    this.datetime = ((TextView)findViewById(R.id.wf_info_t3));
    this.name3 = ((TextView)findViewById(R.id.wf_info_t4b));
    this.rl2 = ((RelativeLayout)findViewById(R.id.wf_info_t4lay2));
    this.name2 = ((TextView)findViewById(R.id.wf_info_t4_2));
    this.name = ((TextView)findViewById(R.id.wf_info_t4));
    this.cont = ((TextView)findViewById(R.id.wf_info_con));
    this.lt = ((TextView)findViewById(R.id.wf_info_lt));
    this.wflist = ((ListView)findViewById(R.id.wf_info_list));
    this.wfinfo_list = ((RelativeLayout)findViewById(R.id.wf_info_listlay));
    this.wfslb = ((ImageView)findViewById(R.id.wf_info_sy));
    this.wftext = ((ImageView)findViewById(R.id.wf_info_headimg));
    this.wfAgree = ((Button)findViewById(R.id.wf_infocon_t3));
    this.bgLayout = ((RelativeLayout)findViewById(R.id.wf_info_bglay));
    this.wfcont = ((EditText)findViewById(R.id.wf_infocon_edit));
    this.wfrg = ((RadioGroup)findViewById(R.id.wf_infocon_rg));
    this.wfrb = ((RadioButton)findViewById(R.id.wf_infocon_accept));
    this.wfrb2 = ((RadioButton)findViewById(R.id.wf_infocon_reg));
    this.wfokbtn = ((Button)findViewById(R.id.wf_infocon_ok));
    this.wfcocelbtn = ((Button)findViewById(R.id.wf_infocon_cancel));
    this.buffer1 = new StringBuffer();
    // Keeps only the city entries without "(", each followed by "#": "A#B(x)#C" builds "A#C#".
    String[] cities = AppConfig.getCity().split("#");
    int len = cities.length;
    for (int j = 0; j < len; j++) {
      if (cities[j].indexOf("(") == -1) {
        this.buffer1.append(cities[j] + "#");
      }
    }
    Button close = (Button)findViewById(R.id.filter);
    close.setText("返回");
    close.setVisibility(View.VISIBLE);
    close.setOnClickListener(new CloseClickListener3(this));
    this.titleText = (TextView)findViewById(R.id.header_title);
    this.titleText.setText("流程处理");

    this.titleBtn = ((Button)findViewById(R.id.header_btn));
    Intent xbi = getIntent();
    this.wfid = xbi.getStringExtra("id");
    // The "type" extra must be present, since the branch below calls equals on it.
    this.wfflag = xbi.getStringExtra("type");
    this.wfinfo2 = xbi.getStringExtra("info");
    Log.d("WF_Info", "info" + this.wfinfo2);
    // Type "2" shows the header button for review, types "4" and "6" show it for deletion, and all
    // other types hide it. The step list is shown in every case.
    if (this.wfflag.equals("2")) {
      this.titleBtn.setVisibility(View.VISIBLE);
      this.wfinfo_list.setVisibility(View.VISIBLE);
      this.titleBtn.setText("审核");
    } else if (!this.wfflag.equals("3") && (this.wfflag.equals("4") || this.wfflag.equals("6"))) {
      this.titleBtn.setVisibility(View.VISIBLE);
      this.wfinfo_list.setVisibility(View.VISIBLE);
      this.titleBtn.setText("删除");
    } else {
      this.titleBtn.setVisibility(View.GONE);
      this.wfinfo_list.setVisibility(View.VISIBLE);
    }
    this.wfList = new ArrayList<>();

    this.wfadapter = new WFInfoAdapter(this);
    this.wflist.setAdapter(this.wfadapter);

    // Three progress dialogs are built up front for fetching, submitting and deleting; the ones
    // shown in this code are fetchDialog and sfdialog.
    this.fetchDialog = DialogUtil.createProgressDialog(this, "获取数据", "数据获取中,请稍后");

    this.pdialog2 = DialogUtil.createProgressDialog(this, "提交数据", "数据提交中,请稍后");

    this.pdialog3 = DialogUtil.createProgressDialog(this, "删除数据", "数据删除中,请稍后");

    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle("提交签名");
    View otView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.wf_send_item, null);

    this.probar = ((ProgressBar)otView.findViewById(R.id.wf_senditem_pro));
    this.size = ((TextView)otView.findViewById(R.id.wf_senditem_persend));
    this.sendText = ((TextView)otView.findViewById(R.id.wf_senditem_text));
    try {
      // Primes the progress view from whatever sizes are stored before the dialog is first shown.
      updateUploadProgress(false);
    }
    catch (Exception e) {
    }
    builder.setView(otView);
    this.sfdialog = builder.create();

    // An empty "mid" entry sends onCreate to the failure toast below even when an id was passed.
    this.messageId = getApplicationContext().getSharedPreferences("WF_" +
      AppConfig.getUserId(), Context.MODE_PRIVATE).getString("mid", "");
    AlertDialog.Builder ndialog2builder = new AlertDialog.Builder(this);
    ndialog2builder.setTitle("删除记录");
    ndialog2builder.setMessage("是否删除这条信息?");
    ndialog2builder.setPositiveButton("确定", new DeleteConfirmListener(this));
    ndialog2builder.setNegativeButton("取消", null);
    this.ndialog2 = ndialog2builder.create();

    this.pgsIntent = new Intent(this, ReceiveMessage.class);
    // Binding starts the service if needed; pgsCon supplies the Messenger used by the static
    // request helpers.
    bindService(this.pgsIntent, this.pgsCon, Context.BIND_AUTO_CREATE);

    this.receiver = new WFMessageReceiver(this);
    IntentFilter filter = new IntentFilter();
    filter.addAction("com.android.flypigeon.hasMsgUpdated");
    registerReceiver(this.receiver, filter);

    // Needs both an id and a stored message id. With a record in the intent the item is parsed
    // here, otherwise it is fetched on a WFDetailThread behind fetchDialog.
    if ((this.wfid != null) && (this.messageId != null) && (this.messageId.length() > 0)) {
      if ((this.wfinfo2 != null) && (this.wfinfo2.length() != 0)) {
        String[] parts = this.wfinfo2.split("\\^\\^");
        this.wfid = parts[0];
        ReceiveMessage.removeFromPending(this.wfid);
        this.person2 = parts[1].replaceAll("\\-", "/");
        this.person1 = parts[2];
        this.wfTitle = parts[3];
        this.tuya = parts[4];
        this.wfContent = parts[5];
        // Only this inline path saves the record; it runs after fields 0 to 5 are set and before
        // the attachment is parsed.
        saveFlowRecord(this.wfinfo2);
        try
        {
          if (parts[6].indexOf("(") != -1)
          {
            Log.d("WF_Info", "判断分隔符:" + parts[6].indexOf("#,#"));
            if (parts[6].indexOf("#,#") != -1) {
              String[] files = parts[6].split("#,#");
              StringBuffer buffer1 = new StringBuffer();
              StringBuffer buffer2 = new StringBuffer();
              Log.d("WF_Info", "截取附件:" + files.length);
              for (int ial = 0; ial < files.length; ial++) {
                String[] getname = files[ial].split("\\(");
                buffer1.append(getname[0] + "###");
                if (ial == files.length - 1)
                  buffer2.append(getname[1].substring(0, getname[1].lastIndexOf(")")));
                else {
                  buffer2.append(getname[1].substring(0, getname[1].lastIndexOf(")")) + "###");
                }
              }
              this.attachPath = buffer1.toString();
              this.path = buffer2.toString();
            } else {
              String[] getname = parts[6].split("\\(");
              this.attachPath = getname[0];
              this.path = getname[1].substring(0,
                getname[1].lastIndexOf(")"));
            }
          }
          else
          {
            this.attachPath = parts[6];
            this.path = new File(this.attachPath).getName();
          }
        } catch (Exception e) {
          this.attachPath = "";
          this.path = "";
        }

        this.orderNo = parts[7];
        this.flowSteps = parts[8];
        this.flowName = parts[10];

        if (parts.length > 11)
          this.pageExtra = parts[11];
        else {
          this.pageExtra = "1";
        }
        // Posted to the handler, so the views are filled after onCreate returns rather than
        // mid-setup.
        this.checker.post(new WFImageUpdateRunnable(this));
        this.checker.post(new RefreshViewsRunnable(this));
      } else {
        try {
          this.fetchDialog.show();
        }
        catch (Exception e) {
        }
        new WFDetailThread(this).start();
      }
    }
    else {
      Toast.makeText(getApplicationContext(), "获取数据失败,请重新尝试",
        Toast.LENGTH_SHORT).show();
      // Drops the id from ReceiveMessage's pending set even though nothing was shown.
      ReceiveMessage.removeFromPending(this.wfid);
    }

    this.titleBtn.setOnClickListener(new ActionClickListener3(this));
    this.bgLayout.setOnClickListener(new BackgroundClickListener(this));
    this.wfcocelbtn.setOnClickListener(new CancelClickListener(this));
    this.wfrb.setOnClickListener(new AgreeClickListener(this));
    this.wfrb2.setOnClickListener(new RefuseClickListener(this));
    this.wfokbtn.setOnClickListener(new ReviewClickListener(this));
    this.name.setOnClickListener(new DownloadClickListener(this));
    this.name2.setOnClickListener(new SecondFileClickListener(this));
    this.person.setOnClickListener(new ChatOpenClickListener(this));
    this.wflist.setOnItemClickListener(new WfItemClickListener(this));
    this.wftext.setOnClickListener(new ChatClickListener(this));
    this.wfAgree.setOnClickListener(new ArStartClickListener(this));

    // Registers this instance under "WF_info" so ReceiveMessage can reach it; onDestroy removes
    // the entry.
    ReceiveMessage.openActivities.put("WF_info", this);

    // Called directly because the window type must be set before the window is shown; the system
    // may call it again on attach.
    onAttachedToWindow();
  }

  @Override
  protected void onDestroy()
  {
    // pgsCon is assigned at construction and never cleared here, so the unbind always runs.
    if (this.pgsCon != null) {
      unbindService(this.pgsCon);
    }
    unregisterReceiver(this.receiver);
    ReceiveMessage.openActivities.remove("WF_info");
    // Clears the upload keys in the per-user "wf_up_" preferences so a later screen starts without
    // the previous signature state.
    SharedPreferences.Editor spe =
      getSharedPreferences("wf_up_" + AppConfig.getUserId(), Context.MODE_PRIVATE).edit();
    spe.putString("back", "");
    spe.putString("backname", "");
    spe.putString("path", "");
    spe.putString("name", "");
    spe.commit();
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // HOME closes every activity registered with ReceiveMessage and is still passed to the default
    // handling.
    if (keyCode == KeyEvent.KEYCODE_HOME) {
      ReceiveMessage.exitAllActivities(this);
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onRestart()
  {
    super.onRestart();
    // Redraws the list on return, as step data may have changed while this screen was stopped.
    if (this.wfadapter != null)
      this.wfadapter.notifyDataSetChanged();
  }
}
