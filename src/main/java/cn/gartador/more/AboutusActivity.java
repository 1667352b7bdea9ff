/*
 * Shows the About screen: the built-in version string checked against the value from
 * AppConfig.getGender(), a header with a back button, and a connection icon picked from
 * ReceiveMessage.failCount on each start. The activity registers itself in
 * ReceiveMessage.openActivities and registers a receiver for the hasMsgUpdated broadcast.
 * onDestroy undoes both. Static helpers take the activity as an argument so that helper classes
 * can drive its state. togglePopup opens or closes a message-list popup. showRemoteLoginDialog
 * shows a warning dialog and starts a timeout thread, or finishes the activity if it is stopped.
 */
package cn.gartador.more;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.service.ReceiveMessage;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class AboutusActivity extends Activity
{
  ConnectionStatusReceiver receiver;
  /**
   * Only the part after the bar is displayed, but onCreate compares the whole string, so
   * "OK|5.018" gives "v5.018(最新版本)" only when the stored value equals it exactly.
   */
  private String version = "OK|5.018";
  Handler handler = new Handler();
  AlertDialog.Builder dialogBuilder;
  PopupWindow popupWindow;
  BaseAdapter popupAdapter;
  ArrayList messages;
  ListView popupList;
  /**
   * This is true between onStart and onStop. showRemoteLoginDialog shows its dialog only in that
   * window and otherwise finishes the activity.
   */
  boolean started = true;
  /**
   * This is false while a timeout thread started by showRemoteLoginDialog counts as running, so
   * repeated calls start no second thread. markTimeoutThreadIdle sets it back.
   */
  boolean timeoutThreadIdle = true;
  /**
   * This decides whether togglePopup opens or closes the popup. markPopupHidden sets it back to
   * true.
   */
  boolean popupHidden = true;
  boolean active = true;
  boolean pending = false;
  ImageView connectIcon;
  Button cancelButton;
  TextView comeText;

  // Returns the value list entry at the position of the key, or "s3" if the key is not listed
  static String findMappedValue(String key)
  {
    // With getCity() returning "a#b#c" and key "b", the first match is at index 1, so the second
    // "#"-separated entry of getIdenArray(2) is returned.
    String[] keys = AppConfig.getCity().split("#");
    for (int index = 0; index < keys.length; index++)
    {
      if (keys[index].equals(key))
        return AppConfig.getIdenArray(2).split("#")[index];
    }
    return "s3";
  }

  // Marks the dialog as showing again so that it can be dismissed
  static void allowDialogDismiss(DialogInterface dialog)
  {
    try
    {
      // Reflection reaches mShowing on the dialog's superclass. A failure is only printed, so the
      // dialog state stays as it was.
      Field showingField = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
      showingField.setAccessible(true);
      showingField.set(dialog, true);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  static void togglePopup(AboutusActivity activity, View anchor)
  {
    if (activity.popupHidden)
    {
      Log.d("TAG", "1");
      try
      {
        // If reading fails, only a log line is written, and messages keeps its earlier list while
        // the popup still opens.
        activity.messages = ReceiveMessage.loadMembersList("0", "0", "0", activity);
        activity.handler.post(new AboutusBadgeUpdater(activity));
      }
      catch (Exception e)
      {
        Log.d("error", "读取缓存出错");
      }
      View popupView = ((LayoutInflater)activity.getSystemService("layout_inflater")).inflate(R.layout.pop, null);
      // The list, cancel button and adapter are wired, and popupHidden is cleared, only when no
      // popup window is currently held.
      if (activity.popupWindow == null)
      {
        activity.popupHidden = false;
        activity.popupList = (ListView)popupView.findViewById(R.id.pop_list);
        activity.cancelButton = (Button)popupView.findViewById(R.id.pop_cancel);
        activity.cancelButton.setOnClickListener(new PopupCancelListener(activity));
        activity.popupList.setVisibility(View.VISIBLE);
        activity.popupAdapter = new MessageListAdapter5(activity, activity);
        activity.popupList.setAdapter(activity.popupAdapter);
        activity.popupList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
      }
      int width = activity.getWindowManager().getDefaultDisplay().getWidth();
      int height = activity.getWindowManager().getDefaultDisplay().getHeight();
      // The window spans the full display width and 70% of its height; for example, 1280 px tall
      // gives (int)(1280 * 0.7) = 896 px.
      activity.popupWindow = new PopupWindow(popupView, width, (int)(height * 0.7D));
      activity.popupWindow.setFocusable(true);
      activity.popupWindow.setOutsideTouchable(true);
      activity.popupWindow.setOnDismissListener(new AboutusDismissListener(activity));
      activity.popupWindow.update();
      activity.popupWindow.showAtLocation(anchor, Gravity.CENTER_HORIZONTAL | Gravity.CLIP_VERTICAL, 0, 0);
    }
    else
    {
      Log.d("TAG", "2");
      if (activity.popupWindow != null)
      {
        activity.popupWindow.dismiss();
        activity.popupWindow = null;
      }
    }
  }

  static void showRemoteLoginDialog(AboutusActivity activity)
  {
    if (activity.started)
    {
      // A new thread is built on every call but started only when timeoutThreadIdle is true. The
      // same thread object goes to the button listener.
      Thread thread = new AboutusTimeoutThread(activity);
      activity.dialogBuilder = new AlertDialog.Builder(activity);
      activity.dialogBuilder.setIcon(R.drawable.icon);
      activity.dialogBuilder.setTitle("异地登陆");
      activity.dialogBuilder.setMessage("异地登陆请即时修改密码!");
      activity.dialogBuilder.setPositiveButton("确定", new DialogStopClickListener(activity, thread));
      AlertDialog dialog = activity.dialogBuilder.create();
      if (activity.timeoutThreadIdle)
      {
        activity.timeoutThreadIdle = false;
        thread.start();
      }
      dialog.show();
      // Clearing mShowing keeps the dialog open when its button is clicked
      try
      {
        Field showingField = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
        showingField.setAccessible(true);
        showingField.set(dialog, false);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    else
    {
      activity.finish();
    }
  }

  /**
   * These four static setters each reset one field, so code that holds only the activity reference
   * can clear popup state or mark the timeout thread idle.
   */
  static void clearPopupAdapter(AboutusActivity activity)
  {
    activity.popupAdapter = null;
  }

  static void clearPopupWindow(AboutusActivity activity)
  {
    activity.popupWindow = null;
  }

  static void markPopupHidden(AboutusActivity activity)
  {
    activity.popupHidden = true;
  }

  static void markTimeoutThreadIdle(AboutusActivity activity)
  {
    activity.timeoutThreadIdle = true;
  }

  public void onAttachedToWindow()
  {
    // Below API 14 the window is typed as keyguard; later versions keep the default type. onCreate
    // also calls this method directly.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
        getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD);
    }
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.aboutus);
    TextView tipText = (TextView)findViewById(R.id.au_tip);
    Log.d("T", "版本:" + AppConfig.getGender());
    // The null check must come first, because calling equals on a null value would throw.
    if ((AppConfig.getGender() != null) && (AppConfig.getGender().equals(this.version)))
      tipText.setText("v" + this.version.split("\\|")[1] + "(最新版本)");
    else
      tipText.setText("v" + this.version.split("\\|")[1] + "(需要更新)");
    this.connectIcon = ((ImageView)findViewById(R.id.title_connect));
    Button backButton = (Button)findViewById(R.id.filter);
    backButton.setText("返回");
    backButton.setVisibility(View.VISIBLE);
    backButton.setOnClickListener(new FinishClickListener(this));
    TextView titleText = (TextView)findViewById(R.id.header_title);
    titleText.setText("关于我们");
    this.receiver = new ConnectionStatusReceiver(this);
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("com.android.flypigeon.hasMsgUpdated");
    registerReceiver(this.receiver, intentFilter);
    RelativeLayout titleLayout = (RelativeLayout)findViewById(R.id.main_titleclay);
    Button comeButton = (Button)findViewById(R.id.title_cimg);
    this.comeText = ((TextView)findViewById(R.id.title_come));
    comeButton.setOnClickListener(new AboutusClickListener2(this));
    titleLayout.setOnClickListener(new AboutusClickListener2(this));
    // Registering under "aboutus" keeps the activity reachable through
    // ReceiveMessage.openActivities until onDestroy removes it.
    ReceiveMessage.openActivities.put("aboutus", this);
    onAttachedToWindow();
  }

  protected void onDestroy()
  {
    super.onDestroy();
    ReceiveMessage.openActivities.remove("aboutus");
    try
    {
      unregisterReceiver(this.receiver);
      return;
    }
    catch (Exception e)
    {
      Log.e("quest", "err", e);
    }
  }

  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // The Home key makes ReceiveMessage close all activities, and the event then still goes to the
    // default handling.
    if (keyCode == KeyEvent.KEYCODE_HOME)
      ReceiveMessage.exitAllActivities(this);
    return super.onKeyDown(keyCode, event);
  }

  protected void onStart()
  {
    super.onStart();
    System.gc();
    this.started = true;
    // failCount picks the icon: 0 to 2 (and negatives) give connect_2, 3 to 9 give connect_1, and
    // 10 or more give connect_0. For example, 5 shows connect_1.
    if (ReceiveMessage.failCount != 0)
    {
      if ((ReceiveMessage.failCount > 2) && (ReceiveMessage.failCount < 10))
        this.connectIcon.setImageResource(R.drawable.connect_1);
      else if (ReceiveMessage.failCount > 9)
        this.connectIcon.setImageResource(R.drawable.connect_0);
      else
        this.connectIcon.setImageResource(R.drawable.connect_2);
    }
    else
    {
      this.connectIcon.setImageResource(R.drawable.connect_2);
    }
    this.messages = ReceiveMessage.loadMembersList("0", "0", "0", this);
    this.handler.post(new AboutusBadgeUpdater(this));
  }

  protected void onStop()
  {
    super.onStop();
    // Clearing this makes a later showRemoteLoginDialog call finish the activity instead of
    // showing the dialog.
    this.started = false;
  }
}
