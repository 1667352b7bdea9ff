/*
 * Runs the recent-messages screen. onCreate copies the last saved login row into AppConfig, wires
 * the header, title and weather listeners, sets the logo background, and registers a receiver for
 * "com.android.flypigeon.hasMsgUpdated" under the key "jin" in ReceiveMessage.openActivities. Each
 * onStart redraws the connection icon from ReceiveMessage.failCount, reloads chatItems from
 * JinStore and installs a fresh MemberListAdapter. Static helpers take the activity as a parameter
 * and read or reset its shared fields, such as popupWindow, popListLaded, isFirstStart and
 * builder. The listener and task objects built here are given the activity, so they can reach
 * those same fields.
 */
package cn.valvara.gartador.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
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
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.db.JinStore;
import cn.valvara.gartador.db.LoginStore;
import cn.gartador.chat.StoragePaths;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class JinActivity extends Activity {
    private ListView chatList;
    ImageView connectIcon;
    RadioGroup groupRadio;
    /**
     * Created with the activity on the main thread, so runnables posted to it, such as
     * JinBadgeUpdateTask, run on the UI thread.
     */
    Handler handler = new Handler();
    JinMessageReceiver receiver;
    /**
     * True from onStart until onStop. When it is false, showRemoteLoginDialog finishes the
     * activity instead of showing its dialog.
     */
    boolean isActive = true;
    /**
     * Lets showRemoteLoginDialog start its JinTimeoutThread once. resetFirstStart sets it back to
     * true so the next dialog starts a new thread.
     */
    boolean isFirstStart = true;
    boolean loginDialogPending = false;
    /**
     * Chooses the branch in togglePopup: true opens the popup and false dismisses it. The flag is
     * cleared when a new popup is built and set back to true by resetPopListLaded.
     */
    boolean popListLaded = true;
    PopupWindow popupWindow;
    BaseAdapter popAdapter;
    ListView popListView;
    Button popCancelButton;
    MemberListAdapter chatAdapter;

    /**
     * Filled by ReceiveMessage.loadMembersList each time togglePopup opens the popup. It keeps its
     * old contents if that call throws.
     */
    ArrayList messageCache;
    private TextView titleText;
    private ImageView imgView;
    TextView titleCome;

    /**
     * 23 drawable ids, mm000 through mm022, in index order.
     */
    int[] mmImageIds = new int[]{R.drawable.mm000, R.drawable.mm001,
            R.drawable.mm002, R.drawable.mm003, R.drawable.mm004,
            R.drawable.mm005, R.drawable.mm006, R.drawable.mm007,
            R.drawable.mm008, R.drawable.mm009, R.drawable.mm010,
            R.drawable.mm011, R.drawable.mm012, R.drawable.mm013,
            R.drawable.mm014, R.drawable.mm015, R.drawable.mm016,
            R.drawable.mm017, R.drawable.mm018, R.drawable.mm019,
            R.drawable.mm020, R.drawable.mm021, R.drawable.mm022};
    /**
     * 50 drawable ids, m000 through m049, in index order.
     */
    int[] mImageIds = new int[]{R.drawable.m000, R.drawable.m001,
            R.drawable.m002, R.drawable.m003, R.drawable.m004,
            R.drawable.m005, R.drawable.m006, R.drawable.m007,
            R.drawable.m008, R.drawable.m009, R.drawable.m010,
            R.drawable.m011, R.drawable.m012, R.drawable.m013,
            R.drawable.m014, R.drawable.m015, R.drawable.m016,
            R.drawable.m017, R.drawable.m018, R.drawable.m019,
            R.drawable.m020, R.drawable.m021, R.drawable.m022,
            R.drawable.m023, R.drawable.m024, R.drawable.m025,
            R.drawable.m026, R.drawable.m027, R.drawable.m028,
            R.drawable.m029, R.drawable.m030, R.drawable.m031,
            R.drawable.m032, R.drawable.m033, R.drawable.m034,
            R.drawable.m035, R.drawable.m036, R.drawable.m037,
            R.drawable.m038, R.drawable.m039, R.drawable.m040,
            R.drawable.m041, R.drawable.m042, R.drawable.m043,
            R.drawable.m044, R.drawable.m045, R.drawable.m046,
            R.drawable.m047, R.drawable.m048, R.drawable.m049};

    /**
     * Replaced by a new builder on every call to showRemoteLoginDialog.
     */
    AlertDialog.Builder builder;

    boolean visibleFlag = true;
    // Set for customer-service staff: their service chats open as "[求助者]".
    boolean isServiceAccount = false;

    /** The service of the team named, by position in the "#" lists; "s3" when not found. */
    static String getTeamService(String name) {
        // Matches by position across two "#" lists. For example, if getCity() is "A#B#C" and name
        // is "B", the method returns entry 1 of getIdenArray(2) split on "#". The second list must
        // have at least as many entries as the first, or the indexing throws.
        String[] names = AppConfig.getCity().split("#");
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(name)) {
                return AppConfig.getIdenArray(2).split("#")[i];
            }
        }
        return "s3";
    }

    public static Bitmap getDiskBitmap(File file) {// 从文件中读取图片
        // Reading and decoding are both left to ReceiveMessage. The length log reads the returned
        // array directly.
        byte[] img_byte = ReceiveMessage.readFileBytes(file);
        Log.d("member", "bytes的长为=" + img_byte.length);
        Bitmap bitmap = ReceiveMessage.decodeBitmap(img_byte);
        Log.d("member", "bitmap=" + bitmap);
        return bitmap;
    }

    /**
     * Returns null instead of throwing. If bytes is null, bytes.length throws inside the try; if
     * decoding yields null, b.getHeight() throws there too. In both cases the exception is
     * swallowed and null is returned.
     */
    private static Bitmap getImage(byte[] bytes) {// byte数组转成Bitmap
        Bitmap b = null;
        try {
            b = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            Log.d("test", "高:" + b.getHeight() + " 宽:" + b.getWidth());
        } catch (Exception e) {

        }
        if (b == null) {
            return null;
        } else {
            return b;
        }
    }

    // 在键列表中查找给定值, 返回值列表中同一位置的项, 找不到时返回 "s3"
    static String lookupValue(String key) {
        // Same positional lookup as getTeamService: the index of the matching key in getCity()
        // selects the entry at that index in getIdenArray(2), and "s3" is returned when no key
        // matches.
        String[] keys = AppConfig.getCity().split("#");
        for (int i = 0; i < keys.length; i++) {
            if (keys[i].equals(key)) {
                return AppConfig.getIdenArray(2).split("#")[i];
            }
        }
        return "s3";
    }

    /**
     * 查询最近消息
     */
    final void loadMessages() {
        chatItems = new ArrayList();

        JinStore ss = new JinStore(this);
        ss.open();
        Cursor cursor = ss.queryAll();
        startManagingCursor(cursor);
        while (cursor.moveToNext()) {

            QuestInfo fi = new QuestInfo();
            fi.setId(cursor.getString(0));
            fi.setName(cursor.getString(1));
            fi.setDownloadCount(cursor.getString(2));
            fi.setHaveCount(cursor.getString(3));
            fi.setEndTime(cursor.getString(4));
            fi.setStatus(cursor.getString(5));
            chatItems.add(fi);

        }
        // The cursor is unmanaged before it is closed, so the activity does not try to requery or
        // close it again later.
        stopManagingCursor(cursor);
        cursor.close();
        ss.close();
    }

    // 通过反射把对话框标记为正在显示, 使按钮点击后可以关闭对话框
    static void allowDialogDismiss(DialogInterface dialog) {
        try {
            // Looks for "mShowing" on the superclass of the dialog's runtime class and sets it to
            // true. This undoes the false that showRemoteLoginDialog writes, so a later click can
            // dismiss the dialog. If the field is missing, the stack trace is printed and nothing
            // changes.
            Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(dialog, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for confirmation before JinDeleteRecordListener deletes the record at the given
     * position. Cancel has no listener and only closes the dialog. Any exception from show() is
     * swallowed.
     */
    static void showDeleteDialog(JinActivity activity, int position) {
        AlertDialog.Builder deleteBuilder = new AlertDialog.Builder(activity);
        deleteBuilder.setTitle("删除记录");
        deleteBuilder.setMessage("是否删除选中记录?");
        deleteBuilder.setPositiveButton("确认", new JinDeleteRecordListener(activity, position));
        deleteBuilder.setNegativeButton("取消", null);
        AlertDialog dialog = deleteBuilder.create();
        if (!dialog.isShowing()) {
            try {
                dialog.show();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Works as a toggle. With popListLaded true it refreshes messageCache, posts a badge update
     * and shows a new PopupWindow; otherwise it dismisses the current popup and clears the
     * reference.
     */
    static void togglePopup(JinActivity activity, View view) {
        if (activity.popListLaded) {
            Log.d("TAG", "1");
            try {
                // The cache is loaded with "0" for all three arguments. If that fails, the error
                // goes to logError under "Chat4" and the popup still opens.
                activity.messageCache = ReceiveMessage.loadMembersList("0", "0", "0", activity);
                activity.handler.post(new JinBadgeUpdateTask(activity));
            } catch (Exception e) {
                logError("Chat4", e);
                Log.d("error", "读取缓存出错");
            }
            View popView = ((LayoutInflater) activity.getSystemService(LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.pop, null);
            // The list, cancel button and PopMessageAdapter are wired only when no popup is held.
            // Clearing popListLaded here means the next call takes the dismiss branch.
            if (activity.popupWindow == null) {
                activity.popListLaded = false;
                activity.popListView = (ListView) popView.findViewById(R.id.pop_list);
                activity.popCancelButton = (Button) popView.findViewById(R.id.pop_cancel);
                activity.popCancelButton.setOnClickListener(new JinConfirmClickListener(activity));
                activity.popListView.setVisibility(View.VISIBLE);
                activity.popAdapter = new PopMessageAdapter(activity, activity);
                activity.popListView.setAdapter(activity.popAdapter);
                activity.popListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            }
            // The popup uses the full display width and 70% of its height; on a 1080×1920 display
            // that gives 1080×1344.
            int width = activity.getWindowManager().getDefaultDisplay().getWidth();
            int height = activity.getWindowManager().getDefaultDisplay().getHeight();
            activity.popupWindow = new PopupWindow(popView, width, (int) (height * 0.7));
            activity.popupWindow.setFocusable(true);
            activity.popupWindow.setOutsideTouchable(true);
            activity.popupWindow.setOnDismissListener(new JinPopupDismissListener(activity));
            activity.popupWindow.update();
            activity.popupWindow.showAtLocation(view, Gravity.CENTER_HORIZONTAL | Gravity.CLIP_VERTICAL, 0, 0);
        } else {
            Log.d("TAG", "2");
            if (activity.popupWindow != null) {
                activity.popupWindow.dismiss();
                activity.popupWindow = null;
            }
        }
    }

    /**
     * Logs the error, then appends a line of the form "yyyy-MM-dd HH:mm:ss:msg:exception" to
     * Jin.txt in the log directory. After that it sends the same text to ServerApi.reportError and
     * logs the decoded reply. Any failure while writing or reporting only prints a stack trace.
     */
    static void logError(String msg, Exception e) {
        Log.d("error", msg + ":" + e.toString());
        File data = new File(StoragePaths.getLogDir() + "/Jin.txt");
        try {
            // Mode "rw" creates the file if it is missing. Seeking to its length makes the write
            // append. writeChars stores each char as two bytes.
            RandomAccessFile raf = new RandomAccessFile(data, "rw");
            raf.seek(raf.length());
            raf.writeChars("\n"
                    + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    .format(new Date()) + ":" + msg + ":" + e.toString());
            String jg = ServerApi.reportError(msg + ":"+ e.toString());
            Log.d("error",CodeCipher.decode(jg));
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Returns the whole file, or null on any I/O failure. When the file is missing, its parent
     * directories are created, then the FileInputStream throws FileNotFoundException and the
     * method returns null.
     */
    private static byte[] readFileBytes(File f) {
        try {
            if (f.exists() == false) {
                File ff = new File(f.getParent());
                ff.mkdirs();
            }
            FileInputStream is = new FileInputStream(f);
            byte[] data = new byte[1024];
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            // Reads in 1024-byte chunks; a 2500-byte file is read as 1024, 1024 and 452 bytes
            // before read returns -1.
            while (true) {
                int l = is.read(data);
                if (l == -1) {
                    break;
                }
                outStream.write(data, 0, l);
            }
            Log.d("TAG", outStream.toByteArray().length + "");
            return outStream.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Shows the remote-login warning only while the activity is between onStart and onStop;
     * otherwise the activity finishes. The JinTimeoutThread is handed to the confirm button's
     * listener whether or not it is started.
     */
    static void showRemoteLoginDialog(JinActivity activity) {
        if (activity.isActive) {
            Thread thread = new JinTimeoutThread(activity);
            activity.builder = new AlertDialog.Builder(activity);
            activity.builder.setIcon(R.drawable.icon);
            activity.builder.setTitle("异地登陆");
            activity.builder.setMessage("异地登陆请即时修改密码!");
            activity.builder.setPositiveButton("确定", new JinCancelClickListener(activity, thread));
            AlertDialog dialog = activity.builder.create();
            // isFirstStart ensures that only one timeout thread is started until resetFirstStart
            // re-arms it. A repeated dialog reuses no thread and starts none.
            if (activity.isFirstStart) {
                activity.isFirstStart = false;
                thread.start();
            }
            dialog.show();
            // 通过反射把对话框标记为未显示, 使按钮点击后对话框不会关闭
            try {
                // Done after show(), because show() itself sets the flag to true; setting it to
                // false here is what keeps the dialog open when the button is pressed.
                Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
                field.setAccessible(true);
                field.set(dialog, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            activity.finish();
        }
    }

    static void clearPopAdapter(JinActivity activity) {
        activity.popAdapter = null;
    }

    static void clearPopupWindow(JinActivity activity) {
        activity.popupWindow = null;
    }

    /**
     * Same flow as showDeleteDialog, but confirmation goes to JinDeleteAllListener with no
     * position.
     */
    static void showDeleteAllDialog(JinActivity activity) {
        AlertDialog.Builder deleteBuilder = new AlertDialog.Builder(activity);
        deleteBuilder.setTitle("删除记录");
        deleteBuilder.setMessage("是否删除所有记录?");
        deleteBuilder.setPositiveButton("确认", new JinDeleteAllListener(activity));
        deleteBuilder.setNegativeButton("取消", null);
        AlertDialog dialog = deleteBuilder.create();
        if (!dialog.isShowing()) {
            try {
                dialog.show();
            } catch (Exception e) {
            }
        }
    }

    static void resetPopListLaded(JinActivity activity) {
        activity.popListLaded = true;
    }

    static void resetFirstStart(JinActivity activity) {
        activity.isFirstStart = true;
    }

    @Override
    public void onAttachedToWindow() {
        // Below API 14 the window type is set to TYPE_KEYGUARD. onCreate also calls this method
        // directly once the layout is set.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            this.getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD);
        }
    }

    /**
     * Replaced by a new list on each loadMessages call, so it reflects JinStore as of the most
     * recent onStart.
     */
    List<QuestInfo> chatItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the layout fails to inflate, the activity logs the error, starts a new JinActivity,
        // runs onStop and onDestroy by hand, and kills its own process.
        try {
            setContentView(R.layout.jin);
        } catch (Exception e) {
            Log.e("error", "jin:", e);
            Intent request = new Intent(getApplicationContext(),
                    JinActivity.class);
            startActivity(request);
            onStop();
            onDestroy();
            android.os.Process.killProcess(android.os.Process.myPid());
        }

        // Only the last LoginStore row is used. Columns 1 and 2 are each stored twice: once
        // encoded with CodeCipher.encodeOrNull as role and phone, and once raw as user id and
        // province. Column 7 is not read. loadAccount runs even when the table is empty. Any
        // exception here is swallowed and AppConfig is left as it was.
        try {
            LoginStore ss = new LoginStore(getApplicationContext());
            ss.open();
            Cursor c = ss.queryAll();
            startManagingCursor(c);
            if (c.moveToLast()) {
                AppConfig.setSysAddress(c.getString(0));
                AppConfig.setUserRole(CodeCipher.encodeOrNull(c.getString(1)));
                AppConfig.setUserId(c.getString(1));
                AppConfig.setPhoneNumber(CodeCipher.encodeOrNull(c.getString(2)));
                AppConfig.setProvince(c.getString(2));
                AppConfig.setBgPath(c.getString(3));
                AppConfig.setCity(c.getString(4));
                AppConfig.setIdenCode(c.getString(5));
                AppConfig.setIdenArray(c.getString(6));
                AppConfig.setNickname(c.getString(8));
                AppConfig.setEmail(c.getString(9));
                AppConfig.setHeadText(c.getString(10));
                Log.d("Main", "headPic:" + c.getString(10));
            }
            AppConfig.loadAccount(JinActivity.this);
            stopManagingCursor(c);
            c.close();
            ss.close();
        } catch (Exception e) {
        }

        RelativeLayout rv = (RelativeLayout) findViewById(R.id.mainRoot);
        AppConfig.applyBackgrounds(rv, null , getApplicationContext());

        titleText = (TextView) findViewById(R.id.header_title);
        titleText.setText("最近消息");
        connectIcon = (ImageView) this.findViewById(R.id.title_connect);

        chatList = (ListView) this.findViewById(R.id.jin_list);
        groupRadio = (RadioGroup) this.findViewById(R.id.main_radio);
        // The tab is checked before onStart attaches JinTabCheckListener, so this initial
        // selection does not trigger that listener.
        groupRadio.check(R.id.mn_near);

        imgView = ((ImageView) this.findViewById(R.id.main_list_logo));
        RelativeLayout titleclay = (RelativeLayout) findViewById(R.id.main_titleclay);

        Button titleCimgBut = (Button) findViewById(R.id.title_cimg);
        titleCome = (TextView) findViewById(R.id.title_come);

        titleCimgBut.setOnClickListener(new JinButtonClickListener(JinActivity.this));
        titleclay.setOnClickListener(new JinMenuClickListener(JinActivity.this));

        RelativeLayout weatherlay = (RelativeLayout) findViewById(R.id.title_weatherlay);
        ImageView weatherImg = (ImageView) findViewById(R.id.title_weather);
        weatherImg.setOnClickListener(new JinWeatherClickListener(JinActivity.this));
        weatherlay.setOnClickListener(new JinWeatherButtonClickListener(JinActivity.this));

        // A second member value of "0" means the built-in logo is used. Any other value names a
        // file in the order directory, and if that file is missing the logo is left without a
        // background. An alpha of 100 out of 255 keeps the logo faint.
        if (AppConfig.getMember().getSecond().equals("0")) {
            imgView.setBackgroundResource(R.drawable.main_bglogo);
            imgView.getBackground().setAlpha(100);
        } else {
            File f = new File(StoragePaths.getOrderDir() + "/" + AppConfig.getMember().getSecond());
            if (f.exists()) {
                try {
                    Log.d("test", "1");
                    Bitmap imgMap = getImage(readFileBytes(f));

                    Log.d("test", "2");
                    BitmapDrawable drawable = new BitmapDrawable(imgMap);

                    Log.d("test", "3");
                    imgView.setBackgroundDrawable(drawable);

                    Log.d("test", "4");
                    imgView.getBackground().setAlpha(100);
                } catch (Exception e) {
                    Log.e("error", "err", e);
                }
            }
        }

        // The receiver and the "jin" entry in openActivities are both removed in onDestroy.
        receiver = new JinMessageReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.android.flypigeon.hasMsgUpdated");
        this.registerReceiver(receiver, filter);
        ReceiveMessage.openActivities.put("jin", this);
        this.onAttachedToWindow();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The activity is removed from the shared registry before the receiver is unregistered. An
        // unregister failure is logged as "Member7".
        ReceiveMessage.openActivities.remove("jin");
        try {
            this.unregisterReceiver(this.receiver);
        } catch (Exception e) {
            logError("Member7", e);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            // On KEYCODE_HOME every activity tracked by ReceiveMessage is closed, and the key is
            // still passed on to the default handling.
            ReceiveMessage.exitAllActivities(JinActivity.this);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        isActive = true;
        System.gc();
        // Picks the icon from the failure count: 0–2 (and any negative value) gives connect_2, 3–9
        // gives connect_1 and 10 or more gives connect_0. For example, a count of 5 shows
        // connect_1.
        if (ReceiveMessage.failCount != 0) {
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

        Handler hand = new Handler();
        // The task is posted, not run, so it executes after onStart returns, once loadMessages and
        // the adapter setup below have finished.
        hand.post(new JinMessageLoadTask(JinActivity.this));
        try {
            loadMessages();
        } catch (Exception e) {
            logError("Jin1", e);
        }

        try {
            // A new adapter is created on every start, so the list rebuilds from the chatItems
            // just loaded. Failures are logged as "Jin3".
            chatAdapter = new MemberListAdapter(this, this);
            chatList.setAdapter(chatAdapter);
            chatList.setOnItemClickListener(new JinListItemClickListener(this));
            chatList.setOnItemLongClickListener(new JinItemLongClickListener(JinActivity.this));
        } catch (Exception e) {
            logError("Jin3", e);
        }

        // Attached only now, after onCreate has already checked the default tab.
        groupRadio.setOnCheckedChangeListener(new JinTabCheckListener(this));
        chatAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onStop() {
        super.onStop();
        isActive = false;
    }

}
