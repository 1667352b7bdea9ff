package cn.valvara.gartador.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.valvara.gartador.R;
import cn.valvara.gartador.db.CollectDbHelper;
import cn.valvara.gartador.dialog.DialogUtil;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Quiz-challenge screen. While open it is registered in ReceiveMessage.openActivities under
 * "que_gl" and receives "com.android.flypigeon.hasMsgUpdated" broadcasts.
 */
public class questGlActivity extends Activity implements OnClickListener {
    CollectDbHelper questData;
    List cachedList;
    BaseAdapter mainAdapter;
    PopupWindow listPopup;
    Button cancelButton;
    BaseAdapter popAdapter;
    ListView mainList;
    AlertDialog.Builder alertBuilder;
    ProgressDialog progressDialog;
    private TextView infoText;
    private TextView contentText;
    EditText answerEdit;
    private Button submitButton;
    String pendingValue;
    private RelativeLayout coLayout;
    PopupWindow popWindow;
    ListView popList;
    TextView comeText;
    ArrayList quests;
    MessageReceiver msgReceiver;
    private TextView stageText;
    ImageView connectIcon;
    boolean activityVisible = true;
    boolean loginWarnShown = true;
    Handler handler = new Handler();
    boolean popupReady = true;
    boolean dialogEnabled = true;
    boolean flagUnused = false;

    // 在 # 分隔的列表中查找对应项, 未找到时返回 "s3"
    static String lookupMappedCode(String key) {
        String[] keys = AppConfig.getCity().split("#");
        for (int i = 0; i < keys.length; i++) {
            if (keys[i].equals(key)) {
                return AppConfig.getIdenArray(2).split("#")[i];
            }
        }
        return "s3";
    }

    // 通过反射恢复 mShowing, 使对话框可以正常关闭
    static void markDialogShowing(DialogInterface dialogInterface) {
        try {
            Field declaredField = dialogInterface.getClass().getSuperclass().getDeclaredField("mShowing");
            declaredField.setAccessible(true);
            declaredField.set(dialogInterface, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts as a toggle. While popupReady is true, it reloads the cache and shows the popup.
     * Otherwise it dismisses the current popup and drops it.
     */
    static void togglePopup(questGlActivity activity, View view) {
        if (activity.popupReady) {
            Log.d("TAG", "1");
            try {
                // If the cache load fails, the error is only logged and the popup still opens with
                // the previous quests list.
                activity.quests = ReceiveMessage.loadMembersList("0", "0", "0", activity);
                activity.handler.post(new UpdateCountBadgeRunnable(activity));
            } catch (Exception e) {
                Log.d("error", "读取缓存出错");
            }
            View popView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.pop, null);
            // The list, cancel button and adapter are set up only when no popup exists yet, and
            // popupReady is cleared so the next call dismisses instead.
            if (activity.popWindow == null) {
                activity.popupReady = false;
                activity.popList = (ListView) popView.findViewById(R.id.pop_list);
                activity.cancelButton = (Button) popView.findViewById(R.id.pop_cancel);
                activity.cancelButton.setOnClickListener(new PopupConfirmClickListener(activity));
                activity.popList.setVisibility(View.VISIBLE);
                activity.popAdapter = new MessageListAdapter(activity, activity);
                activity.popList.setAdapter(activity.popAdapter);
                activity.popList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            }
            int width = activity.getWindowManager().getDefaultDisplay().getWidth();
            int height = activity.getWindowManager().getDefaultDisplay().getHeight();
            // The popup is full display width and 70% of display height, for example 800 px high
            // gives 560 px.
            activity.popWindow = new PopupWindow(popView, width, (int) (height * 0.7));
            activity.popWindow.setFocusable(true);
            activity.popWindow.setOutsideTouchable(true);
            activity.popWindow.setOnDismissListener(new PopupDismissListener(activity));
            activity.popWindow.update();
            activity.popWindow.showAtLocation(view, Gravity.CENTER_HORIZONTAL | Gravity.CLIP_VERTICAL, 0, 0);
        } else {
            Log.d("TAG", "2");
            if (activity.popWindow != null) {
                activity.popWindow.dismiss();
                activity.popWindow = null;
            }
        }
    }

    // 将转义占位符还原为特殊字符
    static String decodeSymbols(String text) {
        // replaceAll treats each pattern as a regex, so the braces are escaped. In the
        // replacement, '$' must be escaped because it would otherwise refer to a group.
        return text.replaceAll("\\{井号\\}", "#").replaceAll("\\{美元\\}", "\\$")
                .replaceAll("\\{竖线\\}", "\\|").replaceAll("\\{中杠\\}", "-")
                .replaceAll("\\{波浪\\}", "~").replaceAll("\\{双引\\}", "\"")
                .replaceAll("\\{单引\\}", "'").replaceAll("\\{底杠\\}", "_");
    }

    /**
     * When the screen is not visible, the activity finishes instead of showing the warning.
     */
    static void showLoginWarning(questGlActivity activity) {
        if (activity.activityVisible) {
            Thread thread = new TimeoutThread8(activity);
            activity.alertBuilder = new AlertDialog.Builder(activity);
            activity.alertBuilder.setIcon(R.drawable.icon);
            activity.alertBuilder.setTitle("异地登陆");
            activity.alertBuilder.setMessage("异地登陆请即时修改密码!");
            activity.alertBuilder.setPositiveButton("确定", new DismissClickListener(activity, thread));
            AlertDialog dialog = activity.alertBuilder.create();
            // LoginWarnThread starts only on the first warning until resetLoginWarn sets the flag
            // back.
            if (activity.loginWarnShown) {
                activity.loginWarnShown = false;
                thread.start();
            }
            dialog.show();
            // 通过反射使对话框在点击按钮后不会关闭
            try {
                // This has to run after show(), because show() itself sets mShowing back to true.
                Field declaredField = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
                declaredField.setAccessible(true);
                declaredField.set(dialog, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            activity.finish();
        }
    }

    static void clearPopAdapter(questGlActivity activity) {
        activity.popAdapter = null;
    }

    static void clearPopWindow(questGlActivity activity) {
        activity.popWindow = null;
    }

    static void clearMainAdapter(questGlActivity activity) {
        activity.mainAdapter = null;
    }

    static void clearMainList(questGlActivity activity) {
        activity.mainList = null;
    }

    static void clearPendingValue(questGlActivity activity) {
        activity.pendingValue = null;
    }

    static void resetPopupReady(questGlActivity activity) {
        activity.popupReady = true;
    }

    static void resetLoginWarn(questGlActivity activity) {
        activity.loginWarnShown = true;
    }

    @Override
    public void onAttachedToWindow() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the submit button is handled. Other views registered with this listener do nothing.
        switch (v.getId()) {
            case R.id.que_gl_up:
                // show() and dismiss() can throw if the window is no longer valid, so failures are
                // ignored.
                try {
                    progressDialog.show();
                } catch (Exception e) {
                }
                // An empty answer never starts a submit thread. The dialog is closed and a toast
                // is shown.
                if (answerEdit.getText().toString().length() > 0) {
                    SubmitAnswerThread tt = new SubmitAnswerThread(this);
                    tt.start();
                } else {
                    try {
                        progressDialog.dismiss();
                    } catch (Exception e) {
                    }
                    Toast.makeText(this.getApplicationContext(), "答案不能为空", Toast.LENGTH_SHORT)
                            .show();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.quest_gl);

        connectIcon = (ImageView) findViewById(R.id.title_connect);

        stageText = (TextView) findViewById(R.id.que_gl_stage);
        coLayout = (RelativeLayout) findViewById(R.id.que_gl_co);
        IntentFilter inf = null;
        contentText = (TextView) findViewById(R.id.que_gl_contenttext);
        infoText = (TextView) findViewById(R.id.que_gl_info);
        answerEdit = (EditText) findViewById(R.id.que_gl_edittext);
        submitButton = (Button) findViewById(R.id.que_gl_up);

        SharedPreferences prefs = getApplicationContext().getSharedPreferences(
                "game_" + AppConfig.getUserId(),
                Context.MODE_PRIVATE);
        // A lei_clear of 1 means this user is the current champion. The answer input and submit
        // button are hidden.
        int leix = prefs.getInt("lei_clear", 0);
        if (leix == 1) {
            stageText.setText("您是当前的擂主");
            submitButton.setVisibility(View.GONE);
            answerEdit.setVisibility(View.GONE);
        }

        Button ef = (Button) findViewById(R.id.filter);
        ef.setText("返回");
        ef.setVisibility(View.VISIBLE);
        ef.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                questGlActivity.this.finish();

            }

        });

        TextView headText = (TextView) findViewById(R.id.header_title);
        headText.setText("智力攻擂");

        SharedPreferences reads = getApplicationContext().getSharedPreferences(
                "game_" + AppConfig.getUserId(),
                Context.MODE_PRIVATE);
        SharedPreferences read = getApplicationContext().getSharedPreferences("lei", Context.MODE_PRIVATE);
        int lei = reads.getInt("lei_count", 0);
        int sign = reads.getInt("lei_clear", 0);
        if (sign == 1) {
            stageText.setText("您是当前的擂主");
            submitButton.setVisibility(View.GONE);
            answerEdit.setVisibility(View.GONE);
        } else {
            // Seven attempts in total are assumed, with lei_count as the remaining ones. For
            // example, lei_count 3 gives attempt 5 with 3 left.
            stageText.setText("您是第" + (7 - lei + 1) + "次攻擂,一共还有" + lei + "次机会");
        }
        String ph = read.getString("phone", "");
        // Only numbers longer than 10 characters are masked. Characters 3 to 6 are replaced, so
        // "12345678901" becomes "(123****8901)". Shorter values show nothing.
        if (ph.length() > 10) {
            ph = "(" + ph.substring(0, 3) + "****" + ph.substring(7) + ")";
        } else {
            ph = "";
        }
        String info = " 现任擂主: " + read.getString("name", "") + ph + "\r\n 截止时间: "
                + read.getString("endtime", "");
        infoText.setText(info);
        String count = " " + read.getString("count", "");
        contentText.setText(count);

        coLayout.setOnLongClickListener(new LongPressListener(this));
        progressDialog = DialogUtil.createProgressDialog(this,
                "提交答案", "提交中,请稍后...");
        submitButton.setOnClickListener(this);

        msgReceiver = new MessageReceiver(this);
        inf = new IntentFilter();
        // This receiver is unregistered in onDestroy.
        inf.addAction("com.android.flypigeon.hasMsgUpdated");
        this.registerReceiver(msgReceiver, inf);

        RelativeLayout relativeLayout = (RelativeLayout) this.findViewById(R.id.main_titleclay);
        Button goup = (Button) this.findViewById(R.id.title_cimg);
        comeText = (TextView) findViewById(R.id.title_come);
        goup.setOnClickListener(new GlClickListener(this));
        relativeLayout.setOnClickListener(new GlViewClickListener(this));
        // The "que_gl" key must match the one removed in onDestroy.
        ReceiveMessage.openActivities.put("que_gl", this);
        // Also called directly here, so the window type is set during onCreate.
        this.onAttachedToWindow();
    }

    @Override
    protected void onDestroy() {
        ReceiveMessage.openActivities.remove("que_gl");
        try {
            // unregisterReceiver throws if the receiver is not registered, so the failure is only
            // logged.
            this.unregisterReceiver(msgReceiver);
        } catch (Exception e) {
            Log.e("quest", "err", e);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // HOME closes every activity registered in ReceiveMessage before default key handling.
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            ReceiveMessage.exitAllActivities(this);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        System.gc();
        activityVisible = true;
        if (ReceiveMessage.failCount != 0) {
            // Fail counts of 0 to 2 show connect_2, 3 to 9 show connect_1, and 10 or more show
            // connect_0.
            if (ReceiveMessage.failCount > 2 && ReceiveMessage.failCount < 10) {
                connectIcon.setImageResource(R.drawable.connect_1);
            } else if (ReceiveMessage.failCount > 9) {
                connectIcon.setImageResource(R.drawable.connect_0);
            } else {
                connectIcon.setImageResource(R.drawable.connect_2);
            }
        } else {
            connectIcon.setImageResource(R.drawable.connect_2);
        }
        String match = "0";
        String uid = "0";
        String ms_id = "0";
        quests = ReceiveMessage.loadMembersList(match, uid, ms_id, this);

        handler.post(new UnreadBadgeUpdater(this));
    }

    @Override
    protected void onStop() {
        // Cleared here so that showLoginWarning finishes the activity instead of showing a dialog
        // while hidden.
        activityVisible = false;
        super.onStop();
    }

}
