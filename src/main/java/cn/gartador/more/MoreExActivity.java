/*
 * Shows an office-functions screen. It has a tree of five function groups built from fixed name,
 * description and icon lists and filtered by settings held in AppConfig, plus a tab bar, a
 * connection-state icon and a popup message list that opens and closes in turn. onCreate copies
 * the newest row of the local login store into AppConfig before initViews runs, because initViews
 * reads AppConfig to build the tree keys and the menu items. The static helpers take the activity
 * as a parameter and change its package-visible fields, so the separate listener, receiver and
 * task classes can drive the popup and the remote-login dialog. The resumed flag, set in onStart
 * and cleared in onStop, decides whether showConnectError shows a dialog or finishes the activity.
 */
package cn.gartador.more;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Messenger;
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
import cn.gartador.chat.StoragePaths;
import cn.valvara.gartador.db.LoginStore;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.CodeCipher;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import cn.valvara.gartador.model.MoreTreeListView;
import cn.valvara.gartador.model.SettingsItem;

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

public class MoreExActivity extends Activity {
    /**
     * Built in initViews for the ReceiveMessage service and used only for bindService; the
     * matching unbind in onDestroy goes through serviceConnection, not this intent.
     */
    private Intent serviceIntent;
    Messenger messenger;
    /**
     * Holds each '#'-separated entry of AppConfig.getCity() that contains no "(", each followed by
     * '#'; it is handed to treeList.initTree together with the menu items.
     */
    private StringBuffer menuKeys;
    private MoreTreeListView treeList;
    MoreExMessageReceiver messageReceiver;
    ImageView connectIcon;
    Handler handler = new Handler();
    /**
     * Created with the field so it exists before bindService in initViews, and the same instance
     * is passed to unbindService in onDestroy.
     */
    private ServiceConnection serviceConnection = new ExServiceConnection(this);
    private ImageView logoView;
    RadioGroup tabGroup;
    Button backButton;
    ArrayList items;
    TextView titleText;
    AlertDialog.Builder dialogBuilder;
    PopupWindow popupWindow;
    BaseAdapter popupAdapter;
    ListView popupList;
    Button popupCancel;
    boolean enabledFlag = true;
    boolean pendingFlag = false;
    /**
     * True from onStart until onStop; showConnectError shows its dialog only while this is true
     * and otherwise finishes the activity.
     */
    boolean resumed = true;
    /**
     * While true, the next handleViewClick opens the popup; while false, it closes it. It is
     * cleared only when the popup is opened with no existing popupWindow, and resetPopupState sets
     * it back.
     */
    boolean popupNeedsInit = true;
    /**
     * Lets showConnectError start its ExTimeoutThread only once; it is cleared when the thread
     * starts and set again by prepareExit.
     */
    boolean remoteLoginShown = true;
    private View.OnClickListener clickListener = new ExCloseClickListener(
            this);
    /**
     * Five groups separated by "###", each a comma list, in the order of group ids "0" to "4" used
     * by buildMenuItems; the groups hold 6, 4, 3, 4 and 3 names, 20 in all.
     */
    private String workMenuNames = "工作流程,企业网盘,个人网盘,文件传送,号码备份,企业闹钟###微言大义,新浪微博,腾讯微博,商海精英###妙语集锦,励志格言,养生天地###列车查询,机票查询,酒店查询,违章查询###智力挑战,位置导航,推送通知";
    private String workMenuDescs = "发起流程、审批签字、通知事项,共享文件上传、下载、管理、浏览,个人文件上传、下载、管理、浏览,传送最大6M离线文件,将电话卡中电话号码簿备份到网络,设置定时提醒（IM+短信）###工作日志、评点交流、思维盛宴,进入新浪微博客户端,查看腾讯微博最新博文荟萃,商务精英老板圈，交游商海天地###幽默、笑话短语集锦,管理、励志短文荟萃,分门别类养生知识###列车车次上网查询,飞机航班上网查询,酒店订房上网查询,违章事项上网查询###智力问答、谜题攻擂、图形逻辑,自我定位、查询地点、查询路线,浏览蓝鸟最新重要资讯通告";

    /**
     * Twenty icons, one per name, read in order through menuIcIndex across all groups; hidden
     * entries still advance the index, so each icon stays tied to its name's position.
     */
    private int[] menuIcons = {R.drawable.morex_1,
            R.drawable.morex_2, R.drawable.morex_3, R.drawable.morex_20,
            R.drawable.morex_5, R.drawable.morex_4,

            R.drawable.morex_6, R.drawable.morex_8, R.drawable.morex_9,
            R.drawable.morex_7,

            R.drawable.morex_10, R.drawable.morex_11, R.drawable.morex_12,
            R.drawable.morex_14,

            R.drawable.morex_15, R.drawable.morex_16, R.drawable.morex_13,
            R.drawable.morex_17,

            R.drawable.morex_18, R.drawable.morex_19};

    /**
     * 调用的方法
     */
    public void onAttachedToWindow() {
        // Below API 14 the window type is set to TYPE_KEYGUARD, which on those versions lets
        // onKeyDown see KEYCODE_HOME; initViews also calls this method directly after building the
        // views.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            this.getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD);
        }
    }

    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.morex);

        try {
            LoginStore loginStore = new LoginStore(getApplicationContext());
            loginStore.open();
            // The most recent row is used; if the table is empty, moveToLast returns false and
            // AppConfig keeps whatever it held, but loadAccount still runs.
            Cursor cursor = loginStore.queryAll();
            startManagingCursor(cursor);

            if (cursor.moveToLast()) {
                AppConfig.setSysAddress(cursor.getString(0));
                // Column 1 feeds both the encoded user role and the raw user id, and column 2
                // feeds both the encoded phone number and the raw province; column 7 is not read.
                AppConfig.setUserRole(CodeCipher.encodeOrNull(cursor.getString(1)));
                AppConfig.setUserId(cursor.getString(1));
                AppConfig.setPhoneNumber(CodeCipher.encodeOrNull(cursor.getString(2)));
                AppConfig.setProvince(cursor.getString(2));
                AppConfig.setBgPath(cursor.getString(3));
                AppConfig.setCity(cursor.getString(4));
                AppConfig.setIdenCode(cursor.getString(5));
                AppConfig.setIdenArray(cursor.getString(6));
                AppConfig.setNickname(cursor.getString(8));
                AppConfig.setEmail(cursor.getString(9));
                AppConfig.setHeadText(cursor.getString(10));
                Log.d("Main", "headPic:" + cursor.getString(10));
            }

            AppConfig.loadAccount(this);

            stopManagingCursor(cursor);
            cursor.close();
            loginStore.close();

        } catch (Exception e) {
            // Any failure while reading the store is only logged, and setup continues with the
            // current AppConfig values.
            logError("Main1-1", e);
        }

        // initViews must come before the logo code below, since it assigns logoView.
        initViews();
        // A member value of "0" selects the built-in logo; any other value is taken as a file name
        // under StoragePaths.getOrderDir(). In both cases the alpha is 100 out of 255, so the logo
        // is drawn faint.
        if (AppConfig.getMember().getSecond().equals("0")) {
            logoView.setBackgroundResource(R.drawable.main_bglogo);
            logoView.getBackground().setAlpha(100);
        } else {
            File file = new File(StoragePaths.getOrderDir() + "/"
                    + AppConfig.getMember().getSecond());
            // If the file is absent the logo gets no background. Read, decode and drawing failures
            // are caught here and only logged.
            if (file.exists()) {
                try {
                    Log.d("test", "1");
                    Bitmap b = decodeBitmap(readFileBytes(file));
                    Log.d("test", "2");
                    BitmapDrawable d = new BitmapDrawable(b);
                    Log.d("test", "3");
                    logoView.setBackgroundDrawable(d);
                    Log.d("test", "4");
                    logoView.getBackground().setAlpha(100);
                } catch (Exception e) {
                    Log.e("error", "err", e);
                }
            }
        }

        // The listener is attached after initViews has already checked mn_more, so that first
        // selection does not go through ExTabCheckListener.
        tabGroup.setOnCheckedChangeListener(new ExTabCheckListener(this));
    }

    /**
     * 回调的方法为destroy,注销广播并解绑服务
     */
    protected void onDestroy() {
        // Removes the registration that initViews put under "morex".
        ReceiveMessage.openActivities.remove("morex");
        super.onDestroy();
        // Both calls share one try, so if unregisterReceiver throws, unbindService is skipped;
        // either failure is only logged under "Member7".
        try {
            unregisterReceiver(messageReceiver);
            unbindService(serviceConnection);
        } catch (Exception e) {
            logError("Member7", e);
        }
    }

    /**
     * 监听按键事件
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // HOME closes every activity tracked by ReceiveMessage, and the key is still passed on to
        // the superclass.
        if (keyCode == KeyEvent.KEYCODE_HOME)
            ReceiveMessage.exitAllActivities(this);

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns null for null or undecodable data: decodeByteArray yields null for bytes it cannot
     * decode, getHeight then throws, and the catch turns that into null.
     */
    private static Bitmap decodeBitmap(byte[] data) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            Log.d("test", "高:" + bitmap.getHeight() + " 宽:" + bitmap.getWidth());
        } catch (Exception e) {
            bitmap = null;
        }
        return bitmap;
    }

    private void initViews() {
        logoView = (ImageView) findViewById(R.id.main_list_logo);
        RelativeLayout rlt = (RelativeLayout) findViewById(R.id.main_titleclay);
        Button cBtn = (Button) findViewById(R.id.title_cimg);
        titleText = (TextView) findViewById(R.id.title_come);
        cBtn.setOnClickListener(new ExViewClickListener(this));
        rlt.setOnClickListener(new MoreExViewClickListener(this));

        menuKeys = new StringBuffer();
        // Example: a city value of "a#b(x)#c" gives menuKeys "a#c#", because entries that contain
        // "(" are left out.
        String[] menuflag = AppConfig.getCity().split("#");
        for (int i = 0, len = menuflag.length; i < len; i++) {
            if (!(menuflag[i].indexOf("(") > -1)) {
                menuKeys.append(menuflag[i] + "#");
            }
        }
        connectIcon = (ImageView) findViewById(R.id.title_connect);
        backButton = (Button) findViewById(R.id.filter);
        backButton.setText("返回");
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new MoreExFinishClickListener(this));
        ((TextView) findViewById(R.id.header_title)).setText("掌上办公");

        serviceIntent = new Intent(this, ReceiveMessage.class);
        // BIND_AUTO_CREATE creates the service if it is not running; the binding lasts until
        // onDestroy.
        bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        messageReceiver = new MoreExMessageReceiver(this);
        IntentFilter filter = new IntentFilter();
        // The receiver reacts only to the "com.android.flypigeon.hasMsgUpdated" broadcast action.
        filter.addAction("com.android.flypigeon.hasMsgUpdated");
        registerReceiver(messageReceiver, filter);

        tabGroup = (RadioGroup) findViewById(R.id.main_radio);
        // The bottom tab for this screen is selected before onCreate attaches the tab listener.
        tabGroup.check(R.id.mn_more);
        treeList = (MoreTreeListView) findViewById(R.id.morex_tree);
        // buildMenuItems reads AppConfig and SharedPreferences here, so the login data loaded in
        // onCreate must already be in place.
        treeList.initTree(this, buildMenuItems(), menuKeys);
        ReceiveMessage.openActivities.put("morex", this);
        onAttachedToWindow();
    }

    /**
     * Reads the whole file in 1024-byte chunks. For a missing file it creates the parent
     * directories, after which opening the file throws FileNotFoundException, so the method
     * returns null. Null is also returned on any read error, and the stream is closed in finally.
     */
    private static byte[] readFileBytes(File file) {
        FileInputStream fis = null;
        try {
            if (!file.exists()) {
                new File(file.getParent()).mkdirs();
            }
            fis = new FileInputStream(file);
            byte[] buf = new byte[1024];
            int len = 0;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            while ((len = fis.read(buf)) != -1) {
                baos.write(buf, 0, len);
            }
            Log.d("TAG", baos.toByteArray().length + "");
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

    /**
     * Writes the entry to the local log first and then reports it to the server, on the calling
     * thread.
     */
    static void logError(String message, Exception e) {
        Log.d("error", message + ":" + e.toString());
        File file = new File(StoragePaths.getLogDir() + File.separator
                + "More.txt");

        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(file, "rw");
            // Seeks to the current length so each entry is appended after the existing ones rather
            // than overwriting them.
            raf.seek(raf.length());
            // writeChars writes each char as two bytes, high byte first, so More.txt holds UTF-16
            // text rather than one byte per character.
            raf.writeChars("\n"
                    + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                            .format(new Date()) + ":" + message + ":"
                    + e.toString());

            // Runs only after the local write succeeds, because any exception above jumps to the
            // catch; the server reply is decoded only for the debug log.
            String result = ServerApi.reportError(message + ":" + e.toString());
            Log.d("error", CodeCipher.decode(result));
        } catch (Exception exception) {

            exception.printStackTrace();

        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds the tree items. It first adds five parent items, with parent "-1" and ids "0" to "4",
     * and the third of these only when the culture group is shown. Each child has its group id as
     * parent and gets a sequential id starting at 6. Every name position uses up one id and one
     * icon even when hidden, giving the fixed ranges 6–11, 12–15, 16–18, 19–22 and 23–25 and icon
     * positions 0–19.
     */
    private List buildMenuItems() {
        String[] memuNames = workMenuNames.split("###");
        String[] menuDecses = workMenuDescs.split("###");

        AppConfig.loadHomeItems(getApplicationContext());
        // A null name list turns off all filtering below; a non-null list hides the entries whose
        // keys it does not contain.
        String imgoname = AppConfig.getNames();
        Log.d("WF", "imgoname:" + imgoname);

        String[] workflowNames = memuNames[0].split(",");
        String[] docNames = memuNames[1].split(",");
        String[] culturelNames = memuNames[2].split(",");
        String[] placeNames = memuNames[3].split(",");
        String[] extraNames = memuNames[4].split(",");

        String[] workflowDecses = menuDecses[0].split(",");
        String[] docDecses = menuDecses[1].split(",");
        String[] culturelDecses = menuDecses[2].split(",");
        String[] placeDecses = menuDecses[3].split(",");
        String[] extraDecses = menuDecses[4].split(",");

        List menuItems = new ArrayList();
        // 子项编号从6开始,0-4为分组编号
        int index = 6;

        int menuIcIndex = 0;
        menuItems.add(new SettingsItem("-1", "0", "移动办公",
                "工作流程、企业网盘、个人网盘、文件传送、企业闹钟、号码备份",
                R.drawable.morex_info1));
        menuItems.add(new SettingsItem("-1", "1", "交流分享",
                "工作日志、商海精英、新浪微博、腾讯微博", R.drawable.morex_info2));
        int showCulture = 1;
        // The culture group is shown only when the names are null or contain "养生". Otherwise showCulture
        // is 0 and its three ids and icons are skipped further down.
        if (imgoname != null && imgoname.indexOf("养生") == -1) {
            showCulture = 0;
        } else {
            menuItems.add(new SettingsItem("-1", "2", "企业文化",
                    "妙语集锦、励志格言、养生知识", R.drawable.morex_info3));
        }
        menuItems.add(new SettingsItem("-1", "3", "出行助理",
                "列车查询、机票查询、酒店查询等", R.drawable.morex_info4));
        menuItems.add(new SettingsItem("-1", "4", "更多功能",
                "智力挑战、地理应用、推送通知", R.drawable.morex_info5));
        // 移动办公
        if (memuNames[0].length() > 0) {
            try {
                for (int i = 0; i < workflowNames.length; i++) {
                    SettingsItem item = new SettingsItem("0", index + "",
                            workflowNames[i], workflowDecses[i],
                            menuIcons[menuIcIndex]);
                    item.setTitle("1");
                    menuItems.add(item);
                    index++;
                    menuIcIndex++;
                }
            } catch (Exception e) {
                Log.e("WF_Http", "err", e);
            }
        }

        // 交流分享
        if (memuNames[1].length() > 0) {
            try {
                for (int i = 0; i < docNames.length; i++) {
                    // A sharing entry is shown if it is "微言大义", if the names are null, or if the
                    // names contain its first two characters; for example "新浪微博" needs "新浪" to be
                    // present.
                    if (docNames[i].equals("微言大义")
                            || imgoname == null
                            || imgoname.indexOf(docNames[i].substring(0, 2)) != -1) {
                        SettingsItem item;
                        // When the custom flag is anything but "0", "微言大义" is shown with the label
                        // "企业日志" and keeps its own description, id and icon.
                        if (docNames[i].equals("微言大义")
                                && (!AppConfig.getCustomFlag(getApplicationContext())
                                        .equals("0"))) {
                            item = new SettingsItem("1", index + "",
                                    "企业日志", docDecses[i],
                                    menuIcons[menuIcIndex]);
                        } else {
                            item = new SettingsItem("1", index + "",
                                    docNames[i], docDecses[i],
                                    menuIcons[menuIcIndex]);
                        }
                        item.setTitle("1");
                        menuItems.add(item);
                    }
                    // These run for hidden entries too, keeping the ids and icons of later entries
                    // fixed.
                    menuIcIndex++;
                    index++;
                }
            } catch (Exception e) {
                Log.e("WF_Http", "err", e);
            }
        }

        // 企业文化
        if (showCulture == 1) {
            if (memuNames[2].length() > 0) {
                SharedPreferences sp = getApplicationContext()
                        .getSharedPreferences("infos", MODE_PRIVATE);
                // Stored custom names are '-'-separated and replace the defaults only when there
                // are exactly three of them. The empty default splits to one element, so it falls
                // back to the default names.
                String[] names = sp.getString("morex", "").split("-");
                if (names.length == culturelNames.length) {
                    try {
                        for (int i = 0; i < culturelNames.length; i++) {
                            SettingsItem item = new SettingsItem("2",
                                    index + "", names[i],
                                    culturelDecses[i],
                                    menuIcons[menuIcIndex]);
                            item.setTitle("1");
                            menuItems.add(item);
                            index++;
                            menuIcIndex++;
                        }
                    } catch (Exception e) {
                        Log.e("WF_Http", "err", e);
                    }

                } else {
                    try {
                        for (int i = 0; i < culturelNames.length; i++) {
                            SettingsItem item = new SettingsItem("2",
                                    index + "", culturelNames[i],
                                    culturelDecses[i],
                                    menuIcons[menuIcIndex]);
                            item.setTitle("1");
                            menuItems.add(item);
                            index++;
                            menuIcIndex++;
                        }
                    } catch (Exception e) {
                        Log.e("WF_Http", "err", e);
                    }
                }
            }
        } else {
            // Skips the three culture ids and icons so the later groups keep their fixed ids and
            // icons.
            index += 3;
            menuIcIndex += 3;
        }

        // 出行助理
        if (memuNames[3].length() > 0) {
            try {
                for (int i = 0; i < placeNames.length; i++) {
                    SettingsItem item = new SettingsItem("3",
                            index + "", placeNames[i], placeDecses[i],
                            menuIcons[menuIcIndex]);
                    item.setTitle("1");
                    menuItems.add(item);
                    index++;
                    menuIcIndex++;
                }
            } catch (Exception e) {
                Log.e("WF_Http", "err", e);
            }
        }

        // 其它功能
        if (memuNames[4].length() > 0) {
            try {
                for (int i = 0; i < extraNames.length; i++) {
                    // An entry equal to "智力攻关" is added only when the names are null or contain
                    // "智力"; otherwise only its id and icon are used up. Every other entry in this
                    // group is added unconditionally.
                    if (extraNames[i].equals("智力攻关")
                            && (imgoname == null || imgoname.indexOf("智力") != -1)) {
                        SettingsItem item = new SettingsItem("4", index
                                + "", extraNames[i], extraDecses[i],
                                menuIcons[menuIcIndex]);
                        item.setTitle("1");
                        menuItems.add(item);
                        index++;
                        menuIcIndex++;

                    } else if (extraNames[i].equals("智力攻关")
                            && (imgoname != null && imgoname.indexOf("智力") == -1)) {
                        index = index + 1;
                        menuIcIndex += 1;

                    } else {
                        SettingsItem item = new SettingsItem("4", index
                                + "", extraNames[i], extraDecses[i],
                                menuIcons[menuIcIndex]);
                        item.setTitle("1");
                        menuItems.add(item);
                        index++;
                        menuIcIndex++;
                    }
                }
                return menuItems;
            } catch (Exception e) {
                Log.e("WF_Http", "err", e);
            }
        }
        return menuItems;
    }

    /**
     * 按菜单名称查找对应的编码,找不到时返回"s3"
     */
    static String resolveTeamService(String name) {
        // Matches by position: the first entry of the city list equal to name selects the entry at
        // the same position in getIdenArray(2). For example, city "a#b" with iden "x#y" maps "b"
        // to "y". The second list must be at least as long, or the lookup throws.
        String[] menuFlags = AppConfig.getCity().split("#");
        String code;
        for (int i = 0; i < menuFlags.length; i++) {
            if (menuFlags[i].equals(name)) {
                code = AppConfig.getIdenArray(2).split("#")[i];
                return code;
            }
        }
        code = "s3";
        return code;
    }

    /**
     * 通过反射恢复对话框的显示标记,使其可以正常关闭
     */
    static void dismissDialog(DialogInterface dialog) {
        try {
            // Sets the private "mShowing" field of the dialog's superclass back to true, undoing
            // the false set by showConnectError, so a later dismiss closes the dialog. If the
            // field is not found, the exception is only printed and nothing changes.
            Field field = dialog.getClass().getSuperclass()
                    .getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(dialog, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示或关闭消息弹出框
     */
    static void handleViewClick(MoreExActivity activity, View anchor) {
        // Each call either opens or closes the popup, depending on popupNeedsInit.
        if (activity.popupNeedsInit) {
            Log.d("TAG", "1");
            try {
                // Loads the member list into items and posts MoreExBadgeUpdater to the handler so
                // it runs after this click has been handled; a load failure is logged and the
                // popup still opens.
                activity.items = ReceiveMessage.loadMembersList("0", "0",
                        "0", activity);
                activity.handler.post(new MoreExBadgeUpdater(activity));
            } catch (Exception e) {
                logError("Chat4", e);
                Log.d("error", "读取缓存出错");
            }
            View popupView = ((LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.pop, null);
            // The list, cancel button and adapter are wired, and the flag cleared, only when no
            // popupWindow exists. Otherwise popupNeedsInit stays true and the list fields keep
            // pointing at the earlier view.
            if (activity.popupWindow == null) {
                activity.popupNeedsInit = false;
                activity.popupList = (ListView) popupView
                        .findViewById(R.id.pop_list);
                activity.popupCancel = (Button) popupView
                        .findViewById(R.id.pop_cancel);
                activity.popupCancel
                        .setOnClickListener(new MoreExDismissClickListener(activity));
                activity.popupList.setVisibility(View.VISIBLE);
                activity.popupAdapter = new MoreExMessageAdapter(activity,
                        activity);
                activity.popupList.setAdapter(activity.popupAdapter);
                activity.popupList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            }
            int width = activity.getWindowManager().getDefaultDisplay()
                    .getWidth();
            int height = activity.getWindowManager().getDefaultDisplay()
                    .getHeight();
            // Full screen width and 70% of its height; a 480×800 display gives a 480×560 popup. A
            // new PopupWindow is made on every opening.
            activity.popupWindow = new PopupWindow(popupView, width,
                    (int) (height * 0.7));
            activity.popupWindow.setFocusable(true);
            activity.popupWindow.setOutsideTouchable(true);
            activity.popupWindow
                    .setOnDismissListener(new ExPopupDismissListener(activity));
            activity.popupWindow.update();
            activity.popupWindow.showAtLocation(anchor, Gravity.CENTER_HORIZONTAL | Gravity.CLIP_VERTICAL, 0, 0);
        } else {
            Log.d("TAG", "2");
            // Dropping the reference makes the next opening wire the list and adapter again.
            if (activity.popupWindow != null) {
                activity.popupWindow.dismiss();
                activity.popupWindow = null;
            }
        }
    }

    void handleViewClick(View anchor) {
        handleViewClick(this, anchor);
    }

    static void resetPopupState(MoreExActivity activity) {
        // Makes the next handleViewClick open the popup instead of closing it.
        activity.popupNeedsInit = true;
    }

    static void clearPopupList(MoreExActivity activity) {
        activity.popupAdapter = null;
    }

    static void refreshPopupState(MoreExActivity activity) {
        // With no popupWindow, the next opening click wires the list, cancel button and adapter
        // again and clears popupNeedsInit.
        activity.popupWindow = null;
    }

    void resetPopupState() {
        resetPopupState(this);
    }

    void clearPopupAdapter() {
        clearPopupList(this);
    }

    void clearPopupFlags() {
        refreshPopupState(this);
    }

    static void prepareExit(MoreExActivity activity) {
        // Lets the next showConnectError start a fresh ExTimeoutThread.
        activity.remoteLoginShown = true;
    }

    /**
     * 提示异地登陆,界面不在前台时直接关闭
     */
    static void showConnectError(MoreExActivity activity) {
        if (activity.resumed) {
            // A thread is made on every call but started only while remoteLoginShown is true, so
            // later dialogs get an unstarted thread until prepareExit runs.
            Thread thread = new ExTimeoutThread(activity);
            // The builder is kept on the activity, and the thread goes to ExitConfirmListener so
            // the positive button can act on it.
            activity.dialogBuilder = new AlertDialog.Builder(activity);
            activity.dialogBuilder.setIcon(R.drawable.icon);
            activity.dialogBuilder.setTitle("异地登陆");
            activity.dialogBuilder.setMessage("异地登陆请即时修改密码!");
            activity.dialogBuilder.setPositiveButton("确定",
                    new ExitConfirmListener(activity, thread));
            AlertDialog dialog = activity.dialogBuilder.create();
            if (activity.remoteLoginShown) {
                activity.remoteLoginShown = false;
                thread.start();
            }
            dialog.show();
            // 清除显示标记,点击按钮后对话框不会自动关闭
            try {
                Field field = dialog.getClass().getSuperclass()
                        .getDeclaredField("mShowing");
                field.setAccessible(true);
                field.set(dialog, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            activity.finish();
        }
    }

    /**
     * 回调的方法为start,用于更新连接状态
     */
    protected void onStart() {
        super.onStart();
        System.gc();
        resumed = true;
        try {
            // Maps failCount to the icon: 0, 1, 2 or negative values give connect_2, 3 to 9 give
            // connect_1, and 10 or more give connect_0.
            if (ReceiveMessage.failCount == 0) {
                connectIcon.setImageResource(R.drawable.connect_2);
            } else if (ReceiveMessage.failCount > 2
                    && ReceiveMessage.failCount < 10) {
                connectIcon.setImageResource(R.drawable.connect_1);
            } else if (ReceiveMessage.failCount > 9) {
                connectIcon.setImageResource(R.drawable.connect_0);
            } else
                connectIcon.setImageResource(R.drawable.connect_2);
        } catch (Exception e) {
            connectIcon.setImageResource(R.drawable.connect_2);
        }
        // Posted rather than run inline, so message loading starts on the main thread after
        // onStart returns.
        handler.post(new MoreExLoadMessagesTask(this));

    }

    /**
     * 回调的方法为stop
     */
    protected void onStop() {
        super.onStop();
        // From here on, showConnectError finishes the activity instead of showing the remote-login
        // dialog.
        resumed = false;
    }
}
