/*
 * Hosts a team alarm and reminder screen with three tabs: compose a reminder for the team, compose
 * one for chosen members, and view the team's list. onCreate copies the last stored login row into
 * AppConfig, fills the group selector from AppConfig's '#'-separated list, and wires every view to
 * this activity or to listener objects. Network work runs on worker threads that are only started
 * here (SearchThread, MemberListFetcher, LoadDataThread, UploadThread). Their results come back
 * through helpers such as fetchTeamInfo, parseTeamResponse, getMemberNames and buildMemberList,
 * which fill the shared member arrays, and through Runnables posted to uiHandler. tabMode,
 * teamMode, popupAllowed, loginPending and activeFlag hold the state that the listeners and the
 * static reset helpers read and change.
 */
package cn.gartador.more;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.valvara.gartador.R;
import cn.gartador.chat.ChatMessage;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import cn.valvara.gartador.dialog.DialogUtil;
import cn.valvara.gartador.db.LoginStore;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.CodeCipher;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

public class tgActivity extends Activity implements View.OnClickListener {

    private GridView gridView;
    private ImageView faceImage;
    private String teamListData;
    private RelativeLayout firstLayout;
    private RelativeLayout secondLayout;
    private Button sendButton;
    /**
     * Date and time picker callbacks made once per activity and shared by every picker that
     * onClick opens, so a new picker never needs a new listener.
     */
    DatePickerDialog.OnDateSetListener d1Listener = new DateSetListener3(this);
    TimePickerDialog.OnTimeSetListener t1Listener = new TimePickListener(this);
    /**
     * Twenty-five face drawables, from mm000 to mm024, in the order their index implies.
     */
    int faceIcons[] = {R.drawable.mm000, R.drawable.mm001,
            R.drawable.mm002, R.drawable.mm003, R.drawable.mm004,
            R.drawable.mm005, R.drawable.mm006, R.drawable.mm007,
            R.drawable.mm008, R.drawable.mm009, R.drawable.mm010,
            R.drawable.mm011, R.drawable.mm012, R.drawable.mm013,
            R.drawable.mm014, R.drawable.mm015, R.drawable.mm016,
            R.drawable.mm017, R.drawable.mm018, R.drawable.mm019,
            R.drawable.mm020, R.drawable.mm021, R.drawable.mm022,
            R.drawable.mm023, R.drawable.mm024};
    ProgressDialog readDialog;
    ProgressDialog deleteDialog;
    /**
     * Active tab: 1 is the team compose tab (button b1), 2 is the member compose tab (button b3),
     * 3 is the list tab (button b2); onClick ignores a tap on the tab already shown.
     */
    int tabMode = 1;
    TextView sendStatusView;
    MessageStatusReceiver receiver;
    TimeGalleryAdapter teamSession;
    TimeGalleryViewHolder memberSession;
    /**
     * Maps each tagIcons drawable id to its Chinese label; onCreate fills it with exactly the
     * twenty ids in tagIcons.
     */
    HashMap tagLabels = new HashMap();
    ProgressDialog loadDialog;
    ListView memberListView;
    String teamId;
    ArrayList<String> displayList;
    ArrayList memberList;
    RelativeLayout sendLayout;
    RelativeLayout listLayout;
    TextView groupSelector;
    BaseAdapter popAdapter;
    ProgressDialog uploadDialog;
    EditText dateEdit;
    EditText timeEdit;
    EditText contentEdit;
    /**
     * Twenty reminder tag icons; each id is also a key in tagLabels, so a chosen icon can be
     * turned into its text label.
     */
    Integer[] tagIcons = new Integer[]{
            R.drawable.tg_1,
            R.drawable.tg_2,
            R.drawable.tg_3,
            R.drawable.tg_4,
            R.drawable.tg_5,
            R.drawable.tg_6,
            R.drawable.tg_7,
            R.drawable.tg_8,
            R.drawable.tg_9,
            R.drawable.tg_10,
            R.drawable.tg_11,
            R.drawable.tg_12,
            R.drawable.tg_13,
            R.drawable.tg_14,
            R.drawable.tg_15,
            R.drawable.tg_16,
            R.drawable.tg_17,
            R.drawable.tg_18,
            R.drawable.tg_19,
            R.drawable.tg_20};
    ArrayList<String> groupNames;
    ArrayList<String> pendingList;
    String[] teamIds;

    /**
     * True on tabs 1 and 2, false on tab 3; resetTeamState sets it back to true.
     */
    boolean teamMode = true;
    String[] onlineMembers;
    HashMap memberInfoMap;
    String[] busyMembers;
    String[] hiddenMembers;
    String[] offlineMembers;

    StringBuffer logBuffer;
    ArrayList backTeamList;
    AlertDialog.Builder dialogBuilder;
    /**
     * True when the next togglePopup call should open the message popup, false when it should
     * dismiss it.
     */
    boolean popupAllowed = true;
    String[] teamNames;
    String[] rawParts;
    ListView popList;
    AlertDialog confirmDialog;
    Button popCancelButton;

    String teamName;
    String[] teamRanks;

    ArrayList teamList;
    AlertDialog alertDialog;

    PopupWindow popupWindow;
    ImageView connectIcon;

    RelativeLayout memberLayout;
    View teamPanel;
    View backTeamPanel;

    boolean refreshPending = false;
    /**
     * True between onStart and onStop; showRemoteLoginDialog finishes the activity instead of
     * showing a dialog while this is false.
     */
    boolean activeFlag = true;
    TextView titleView;
    /**
     * Lets showRemoteLoginDialog start its watchdog thread at most once until prepareExit sets
     * this back to true.
     */
    boolean loginPending = true;
    ArrayList<ChatMessage> cachedMessages;
    /**
     * Made during activity construction on the main thread, so the Runnables that worker threads
     * post through it run on the UI thread.
     */
    Handler uiHandler = new Handler();
    boolean notifyEnabled = true;

    /**
     * Must run after onCreate has restored the login row, because it reads AppConfig's group list
     * and ident code, which that restore overwrites.
     */
    private void initViews() {
        groupNames = new ArrayList();
        pendingList = new ArrayList();
        memberList = new ArrayList();

        deleteDialog = DialogUtil.createProgressDialog(tgActivity.this, "删除中", "删除中...");
        loadDialog = DialogUtil.createProgressDialog(tgActivity.this, "加载中", "加载中...");
        // The raw '#'-separated group string is kept in teamListData, and each entry without a "("
        // goes into groupNames for the selector. For example "A#B(x)#C" gives groupNames [A, C].
        String listStr = AppConfig.getCity();
        teamListData = listStr;
        // Parallel '#'-separated names taken from ident code slot 3.
        teamNames = (AppConfig.getIdenCode(3).split("#"));

        Log.e("error", "出错前list:" + listStr);

        String[] entries = listStr.split("#");
        for (int i = 0, len = entries.length; i < len; i++) {
            String item = entries[i];
            // Entries that contain an opening parenthesis are skipped, so the selector and the
            // adapter built from groupNames in onCreate never list them.
            if (item.indexOf("(") == -1) {
                groupNames.add(item);
            }
        }

        // The title bar layout and its share button get separate listeners; titleView is kept so
        // other code can change the title text.
        RelativeLayout layout = (RelativeLayout) this
                .findViewById(R.id.main_titleclay);
        Button cimgButton = (Button) this.findViewById(R.id.title_cimg);
        titleView = (TextView) this.findViewById(R.id.title_come);
        cimgButton.setOnClickListener(new ShareClickListener(this));
        layout.setOnClickListener(new SendClickListener2(this));
    }


    /**
     * The order matters: the login row is copied into AppConfig first, initViews then reads it to
     * build groupNames, and the views are wired after that. The broadcast receiver and the "tg"
     * registration come last, so no update can arrive before the views exist.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.timegallery);

        // Records use of the reminder feature, under its Chinese name, before any other setup.
        AppConfig.recordFeatureUse("事务提醒", this.getApplicationContext());
        tagLabels.put(R.drawable.tg_1, "起床");
        tagLabels.put(R.drawable.tg_2, "送孩子");
        tagLabels.put(R.drawable.tg_3, "吃药");
        tagLabels.put(R.drawable.tg_4, "接人");
        tagLabels.put(R.drawable.tg_5, "洽谈");
        tagLabels.put(R.drawable.tg_6, "约会");
        tagLabels.put(R.drawable.tg_7, "赴宴");
        tagLabels.put(R.drawable.tg_8, "赶火车");
        tagLabels.put(R.drawable.tg_9, "赶飞机");
        tagLabels.put(R.drawable.tg_10, "开会");
        tagLabels.put(R.drawable.tg_11, "去医院");
        tagLabels.put(R.drawable.tg_12, "去银行");
        tagLabels.put(R.drawable.tg_13, "打教练电话");
        tagLabels.put(R.drawable.tg_14, "接孩子");
        tagLabels.put(R.drawable.tg_15, "看电视");
        tagLabels.put(R.drawable.tg_16, "集合");
        tagLabels.put(R.drawable.tg_17, "聚餐");
        tagLabels.put(R.drawable.tg_18, "退房");
        tagLabels.put(R.drawable.tg_19, "出发");
        tagLabels.put(R.drawable.tg_20, "交计划");

        // Reads every stored login row and uses only the last one; if no row exists, AppConfig
        // keeps its earlier values and loadAccount still runs.
        LoginStore loginStore = null;
        try {
            loginStore = new LoginStore(this);
            loginStore.open();
            Cursor myCursor = loginStore.queryAll();
            this.startManagingCursor(myCursor);
            if (myCursor.moveToLast()) {
                String addr = myCursor.getString(0);
                AppConfig.setSysAddress(addr);
                String role = myCursor.getString(1);
                // Column 1 is stored twice: passed through CodeCipher.encodeOrNull as the role,
                // and unchanged as the user id; column 2 is handled the same way for phone number
                // and province.
                AppConfig.setUserRole(CodeCipher.encodeOrNull(role));
                AppConfig.setUserId(myCursor.getString(1));
                AppConfig.setPhoneNumber(CodeCipher.encodeOrNull(myCursor.getString(2)));
                AppConfig.setProvince(myCursor.getString(2));
                AppConfig.setBgPath(myCursor.getString(3));
                AppConfig.setCity(myCursor.getString(4));
                AppConfig.setIdenCode(myCursor.getString(5));
                AppConfig.setIdenArray(myCursor.getString(6));
                AppConfig.setNickname(myCursor.getString(8));
                AppConfig.setEmail(myCursor.getString(9));
                AppConfig.setHeadText(myCursor.getString(10));
            }
            AppConfig.loadAccount(this);

            // The cursor is released from activity management before it is closed, so the activity
            // does not try to manage a closed cursor later.
            this.stopManagingCursor(myCursor);
            myCursor.close();
            loginStore.close();

        } catch (Exception e) {
            // Any failure while reading is swallowed after the store is closed, so the screen
            // still opens with whatever AppConfig held before.
            if (loginStore != null) {
                loginStore.close();
            }
        }

        // Starts empty; buildMemberList replaces it with the sectioned member list.
        displayList = new ArrayList();

        readDialog = DialogUtil.createProgressDialog(tgActivity.this, "读取中", "读取中...");

        initViews();

        firstLayout = (RelativeLayout) findViewById(R.id.tg_lay1);
        secondLayout = (RelativeLayout) findViewById(R.id.tg_lay2);
        sendLayout = (RelativeLayout) findViewById(R.id.tg_lay4);
        listLayout = (RelativeLayout) findViewById(R.id.tg_lay5);
        memberLayout = (RelativeLayout) findViewById(R.id.tg_memlay);
        groupSelector = (TextView) findViewById(R.id.tg_lay1_sp);
        teamTabButton = (Button) findViewById(R.id.tg_lay2_b1);
        getTabButton = (Button) findViewById(R.id.tg_lay2_b2);
        selfTabButton = (Button) findViewById(R.id.tg_lay2_b3);
        faceImage = (ImageView) findViewById(R.id.tg_faces);
        dateEdit = (EditText) findViewById(R.id.tg_lay4_edit1);
        timeEdit = (EditText) findViewById(R.id.tg_lay4_edit2);
        contentEdit = (EditText) findViewById(R.id.tg_lay4_edit3);
        sendButton = (Button) findViewById(R.id.tg_lay4_send);
        sendStatusView = (TextView) findViewById(R.id.tg_lay4_sp);
        memberListView = (ListView) findViewById(R.id.tg_lay5_list);
        gridView = (GridView) findViewById(R.id.tg_gridview);
        connectIcon = (ImageView) findViewById(R.id.title_connect);
        TextView headText = (TextView) findViewById(R.id.header_title);

        Button headerbutton = (Button) findViewById(R.id.filter);
        headerbutton.setText("返回");
        headerbutton.setVisibility(View.VISIBLE);

        headerbutton
                .setOnClickListener(new FinishClickListener4(this));

        // The caller can set the header text with the "ordername" extra; without it the default
        // Chinese title is used.
        String ordername = getIntent().getStringExtra("ordername");
        try {
            headText.setText(ordername != null ? ordername : "团队闹钟");
        } catch (Exception e) {
            headText.setText("团队闹钟");
        }

        GalleryAdapter galleryAdapter = new GalleryAdapter(this);

        gridView.setAdapter(galleryAdapter);

        // Backed by groupNames, so it lists the same filtered groups that the selector shows.
        ArrayAdapter adapter2 = new ArrayAdapter(this,
                R.layout.self_old_item, R.id.textView1, groupNames);

        // Left unset if no entry survived the "(" filter, because groupNames is then empty.
        if (!groupNames.isEmpty()) {
            groupSelector.setText((String) groupNames.get(0));
        }

        AppConfig.applyVipBackground((ImageView) findViewById(R.id.main_list_logo));
        dateEdit.setOnClickListener(this);
        timeEdit.setOnClickListener(this);
        teamTabButton.setOnClickListener(this);
        getTabButton.setOnClickListener(this);
        selfTabButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        gridView.setOnItemClickListener(new FaceSelectListener(this));
        groupSelector.setOnClickListener(new TeamDialogClickListener(this));
        sendStatusView.setOnClickListener(new MemberDialogClickListener(this));

        faceImage.setOnClickListener(new ActionClickListener2(this));
        // Listens for the message-updated broadcast action until onDestroy unregisters it.
        receiver = new MessageStatusReceiver(this);
        IntentFilter myFilter = new IntentFilter();
        myFilter.addAction("com.android.flypigeon.hasMsgUpdated");

        registerReceiver(receiver, myFilter);
        // Registers this screen under "tg" so ReceiveMessage can reach it; onDestroy removes the
        // entry.
        ReceiveMessage.openActivities.put("tg", this);
        // Called directly here as well, so the window type is set as soon as the activity is
        // created.
        onAttachedToWindow();
    }

    /**
     * 读取及加载小组列表
     */
    final void loadTeamData() {
        // The progress dialog is shown before the search thread starts; closing it is left to the
        // code the thread runs.
        readDialog.show();

        new SearchThread(this).start();
    }

    /**
     * Returns the current user's department names and, as a side effect, rebuilds memberInfoMap
     * for the public team. The member text is cached in the SharedPreferences file
     * "pubteam_<team>" under "memberex", and the network is used only while the cached value is
     * still the default "无".
     */
    final String[] getMemberNames() {
        SharedPreferences teamSettings = getApplicationContext()
                .getSharedPreferences(
                        "pubteam_" + AppConfig.getPublicTeam(getApplicationContext()),
                        Context.MODE_PRIVATE);
        String memberEx = teamSettings.getString("memberex", "无");
        if (memberEx.equals("无")) {

            // A null server reply becomes the literal "timeout", which fails the "OK|" check below
            // and leaves memberInfoMap null.
            String service = ServerApi.fetchMembers(AppConfig.getPublicTeam(getApplicationContext()),getApplicationContext());


            if (service != null) {
                memberEx = CodeCipher.decode(service);
            } else {
                memberEx = "timeout";
            }
        }
        // Only replies that start with "OK|" are written back to the cache, so a failed fetch is
        // retried the next time. A cached value is also written again each time it is read.
        if (memberEx.startsWith("OK|")) {
            SharedPreferences.Editor editor = teamSettings.edit();
            editor.putString("memberex", memberEx);
            editor.commit();
            // The text after the first '|' lists members separated by "$$", and each member record
            // starts with its uid followed by "~~". For example "OK|138...~~Sales~~x$$139...~~HR"
            // maps each uid to its whole record.
            String members = memberEx.split("\\|")[1];
            String[] parts = members.split("\\$\\$");
            memberInfoMap = new HashMap();
            for (String item : parts) {
                String pers = item;
                Log.d("LT", pers);
                String uid = pers.split("~~")[0];
                memberInfoMap.put(uid, pers);
            }
            Log.d("LT", "-----------------------------------------");
        } else {
            memberInfoMap = null;
        }

        // Department names come from the user's own "infos_<userId>" file, in the "achi" value.
        SharedPreferences homeSettings = getApplicationContext()
                .getSharedPreferences("infos_" + AppConfig.getUserId(),
                        Context.MODE_PRIVATE);
        String achi = homeSettings.getString("achi", "");
        Log.d("LT", "bm:" + achi);

        // Needs at least four "%%"-separated fields in achi. The fourth field is a comma list of
        // departments, so "a%%b%%c%%Sales,HR" returns [Sales, HR].
        String[] aarry = achi.split("%%");

        return aarry[3].split(",");
    }

    /**
     * 从服务器获取所选团队的数据，失败时读取缓存
     */
    final String fetchTeamInfo() {
        // Runs the server request, so it belongs on a worker thread. The selector's current text
        // names the team to fetch.
        String text = null;
        try {
            String source = ServerApi.getUser(groupSelector.getText()
                    .toString());
            // The traffic counter goes up by 0.416 whether or not the request returned anything.
            AppConfig.addTraffic(this
                    .getApplicationContext(), 0.416F);

            if (source != null) {
                text = CodeCipher.decode(source);
                AppConfig.setChannelName(text);
                // A decoded "timeout" is still returned, but it is not cached, so an older good
                // copy in the cache is kept.
                if (!text.equals("timeout")) {
                    AppConfig.putCacheItem(groupSelector.getText()
                            .toString(), text);
                }

            } else if (AppConfig.getCacheItem(groupSelector.getText()
                    .toString()) != null) {
                text = AppConfig.getCacheItem(groupSelector.getText()
                        .toString());
            } else {
                // Used only when the server gave nothing and no cached copy exists;
                // parseTeamResponse treats the "ERROR" prefix as a failure.
                text = "ERROR|003";
            }
        } catch (Exception e) {
            // Any exception, including a failure in decoding, is turned into "timeout" so the
            // caller always gets a non-null string.
            text = "timeout";
        }

        return text;
    }

    /**
     * The first call, while teamSession is still null, runs MemberListFetcher; later calls run
     * LoadDataThread. Both show loadDialog first.
     */
    final void refreshTeam() {
        if (teamSession == null) {
            loadDialog.show();

            new MemberListFetcher(this).start();
        } else {
            loadDialog.show();

            new LoadDataThread(this).start();
        }
    }


    /**
     * Each of these three helpers formats the current time with one pattern field, and onClick
     * parses the result as the picker's default.
     */
    private static String currentYear() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        return sdf.format(date);
    }

    private static String currentMonth() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("MM");
        return sdf.format(date);
    }

    private static String currentDay() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("dd");
        return sdf.format(date);
    }

    /**
     * Builds the team grid panel and sizes it to 70% of the screen width and height, then keeps it
     * in teamPanel; this method does not display it.
     */
    void showTeamGrid() {
        teamPanel = LayoutInflater.from(this).inflate(R.layout.teamlist, null);
        GridView teamGrid = (GridView) teamPanel.findViewById(R.id.team_list);
        int width = getWindowManager().getDefaultDisplay().getWidth();
        int height = getWindowManager().getDefaultDisplay().getHeight();
        teamPanel.measure((int) (width * 0.7), (int) (height * 0.7));
        teamGrid.setAdapter(new TeamListAdapter2(this));
        teamGrid.setOnItemClickListener(new ItemSelectListener2(this));
    }

    void showBackTeamList() {
        backTeamPanel = LayoutInflater.from(this).inflate(R.layout.teamlist_back, null);
        ListView backList = (ListView) backTeamPanel.findViewById(R.id.team_list);
        int width = getWindowManager().getDefaultDisplay().getWidth();
        int height = getWindowManager().getDefaultDisplay().getHeight();
        backTeamPanel.measure((int) (width * 0.7), (int) (height * 0.7));
        // backTeamList is reused and cleared, while teamList is always replaced by a new list
        // before the adapter is attached.
        if (backTeamList == null) {
            backTeamList = new ArrayList();
        } else {
            backTeamList.clear();
        }
        teamList = new ArrayList();
        backList.setAdapter(new MemberListAdapter2(this));
        backList.setOnItemClickListener(new MemberCheckListener(this));
    }

    /**
     * The face grid is placed in an AlertDialog with zero view padding and a light grey
     * background. The item listener is given the dialog itself.
     */
    void showFaceDialog() {
        LayoutInflater inflater = (LayoutInflater) getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        GridView faceGrid = (GridView) inflater.inflate(R.layout.grid_view, null);
        faceGrid.setAdapter(new FaceGridAdapter(this, getApplicationContext()));
        faceGrid.setBackgroundColor(Color.rgb(214, 211, 214));
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setView(faceGrid, 0, 0, 0, 0);
        dialog.setTitle("选择表情");
        dialog.show();
        faceGrid.setOnItemClickListener(new ItemSelectListener(this, dialog));
    }

    /**
     * 按部门整理成员列表，成员后附在线状态
     */
    void buildMemberList() {
        // Builds displayList grouped by department. Each department gets one entry marked "{部门}",
        // followed by its members in this order: online, busy, hidden, offline, each with its
        // status suffix.
        try {
            displayList = new ArrayList();
            // getMemberNames runs first, so memberInfoMap is rebuilt before the loops below look
            // members up in it.
            for (String dept : getMemberNames()) {
                displayList.add(dept + "{部门}");
                for (String member : onlineMembers) {
                    // Entries of four characters or fewer, such as an empty piece left by the
                    // split, are skipped.
                    if (member.length() > 4) {
                        try {
                            // The first 11 characters of an entry are its uid key. The member is
                            // listed when the second "~~" field of its record contains the
                            // department name as a substring, so one member can appear under
                            // several departments.
                            if (((String) memberInfoMap.get(member.substring(0, 11))).split("~~")[1].indexOf(dept) != -1) {
                                displayList.add(member + "{在线}");
                            }
                        } catch (Exception e) {
                            Log.e("LT", "错误数据:" + member);
                            Log.e("error", "error", e);
                        }
                    }
                }
                for (String member : busyMembers) {
                    if (member.length() > 4) {
                        try {
                            if (((String) memberInfoMap.get(member.substring(0, 11))).split("~~")[1].indexOf(dept) != -1) {
                                displayList.add(member + "{忙碌}");
                            }
                        } catch (Exception e) {
                            Log.e("LT", "错误数据:" + member);
                            Log.e("error", "error", e);
                        }
                    }
                }
                for (String member : hiddenMembers) {
                    if (member.length() > 4) {
                        try {
                            if (((String) memberInfoMap.get(member.substring(0, 11))).split("~~")[1].indexOf(dept) != -1) {
                                displayList.add(member + "{隐身}");
                            }
                        } catch (Exception e) {
                            Log.e("LT", "错误数据:" + member);
                            Log.e("error", "error", e);
                        }
                    }
                }
                for (String member : offlineMembers) {
                    if (member.length() > 4) {
                        try {
                            if (((String) memberInfoMap.get(member.substring(0, 11))).split("~~")[1].indexOf(dept) != -1) {
                                displayList.add(member + "{离线}");
                            }
                        } catch (Exception e) {
                            Log.e("LT", "错误数据:" + member);
                            Log.e("error", "error", e);
                        }
                    }
                }
            }
            Log.d("LT", "----------------------最终数据----------------------");
            Iterator iter = displayList.iterator();
            while (iter.hasNext()) {
                Log.d("LT", "最终数据:" + (String) iter.next());
            }
            Log.d("LT", "-----------------------------------------------------");
            return;
        } catch (Exception e) {
            Log.e("error", "err", e);
            // Failures outside the per-member handlers, such as in getMemberNames or a status
            // array that was never parsed, post MemberListFailureTask to the UI thread instead.
            uiHandler.post(new MemberListFailureTask(this));
        }
    }

    /**
     * This and the static helpers below let code outside the activity, such as its listener
     * classes, reset single fields of one instance.
     */
    static void resetTeamState(tgActivity activity) {
        activity.teamMode = true;
    }

    static void resetTabs(tgActivity activity) {
        activity.tabMode = 1;
    }

    static void resetPopupState(tgActivity activity) {
        activity.popupAllowed = true;
    }

    static void clearPopAdapter(tgActivity activity) {
        activity.popAdapter = null;
    }

    static void clearPopupWindow(tgActivity activity) {
        activity.popupWindow = null;
    }

    static void prepareExit(tgActivity activity) {
        activity.loginPending = true;
    }

    /**
     * Finds the position of name in AppConfig's '#'-separated group list and returns the entry at
     * the same position in ident array slot 2. For example, with list "A#B" and slot "x#y", "B"
     * gives "y".
     */
    static String lookupTeamCode(String name) {
        String[] names = AppConfig.getCity().split("#");
        String code;
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(name)) {
                code = AppConfig.getIdenArray(2).split("#")[i];
                return code;
            }
        }
        // Returned when the name is not in the list.
        code = "s3";
        return code;
    }

    /**
     * 恢复对话框的显示标志，使其可以正常关闭
     */
    static void setDialogClosable(DialogInterface dialog) {
        // The lookup goes through getSuperclass because mShowing is declared on the Dialog parent
        // class. Any reflection failure is only printed.
        try {
            Field showingField = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
            showingField.setAccessible(true);
            showingField.set(dialog, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call switches the message popup: while popupAllowed is true it reloads the cached
     * messages and opens the popup, otherwise it dismisses the popup and drops it.
     */
    void togglePopup(View anchor) {
        if (popupAllowed) {
            Log.d("TAG", "1");
            try {
                // cachedMessages is refreshed before the popup opens, and the unread count is
                // updated on the UI thread. A read failure is logged and the popup still opens.
                cachedMessages = ReceiveMessage.loadMembersList("0", "0", "0", this);
                uiHandler.post(new UnreadCountUpdater(this));
            } catch (Exception e) {
                Log.d("error", "读取缓存出错");
            }
            View popView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.pop, null);
            // The list, cancel button and adapter are set up, and popupAllowed cleared, only when
            // no popup window exists yet.
            if (popupWindow == null) {
                popupAllowed = false;
                popList = (ListView) popView.findViewById(R.id.pop_list);
                popCancelButton = (Button) popView.findViewById(R.id.pop_cancel);
                popCancelButton.setOnClickListener(new PopupDismissClickListener(this));
                popList.setVisibility(View.VISIBLE);
                popAdapter = new MessageAdapter2(this, this);
                popList.setAdapter(popAdapter);
                popList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            }
            // The popup uses the full screen width and 70% of the screen height. It is focusable
            // and closes on an outside touch, which calls the dismiss listener.
            int width = getWindowManager().getDefaultDisplay().getWidth();
            int height = getWindowManager().getDefaultDisplay().getHeight();
            popupWindow = new PopupWindow(popView, width, (int) (height * 0.7));
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setOnDismissListener(new PopupDismissListener5(this));
            popupWindow.update();
            popupWindow.showAtLocation(anchor, Gravity.CENTER_HORIZONTAL | Gravity.CLIP_VERTICAL, 0, 0);
        } else {
            Log.d("TAG", "2");
            if (popupWindow != null) {
                popupWindow.dismiss();
                popupWindow = null;
            }
        }
    }

    /**
     * 解析团队状态数据，成功返回 true
     */
    boolean parseTeamResponse(String response) {
        // Expects "<status>|<sections>", with sections separated by "$$" or "##". Sections 0 to 3
        // are the online, hidden, busy and offline members, each split on "],", and sections 4 and
        // 5 are comma lists of team ids and ranks.
        boolean parsed = false;
        String[] parts = response.split("\\|");
        Log.d("TAG", response);
        if (response.startsWith("ERROR")) {
            Toast.makeText(this, "获取团队出错", Toast.LENGTH_SHORT).show();
        } else {
            // Any reply that does not start with "ERROR" and is not "timeout" is parsed, and each
            // parse that does not throw returns true.
            if (!response.equals("timeout")) {
                ArrayList list = new ArrayList();
                // Every '$' is changed to '#' first, so "$$" and "##" both split the same way. For
                // example "OK|a],b$$c$$d$$e$$1,2" gives the sections [a],b, c, d, e, 1,2].
                rawParts = parts[1].replace("$", "#").split("##");
                for (String item : rawParts) {
                    list.add(item);
                }
                // A reply with five sections gets a sixth "0", so teamRanks becomes ["0"]. Only
                // one section is ever added.
                if (list.size() < 6) {
                    list.add("0");
                }
                onlineMembers = ((String) list.get(0)).split("],");
                hiddenMembers = ((String) list.get(1)).split("],");
                busyMembers = ((String) list.get(2)).split("],");
                offlineMembers = ((String) list.get(3)).split("],");
                teamIds = ((String) list.get(4)).split(",");
                teamRanks = ((String) list.get(5)).split(",");
                return true;
            }
            Toast.makeText(this, "连接超时", Toast.LENGTH_SHORT).show();
        }
        return parsed;
    }

    /**
     * Warns about a login from another place. While the activity is in front it builds the dialog
     * and starts the watchdog thread at most once; otherwise it just finishes.
     */
    void showRemoteLoginDialog() {
        if (activeFlag) {
            // A new watchdog is made on each call and given to the OK button listener, but it is
            // started only when loginPending allows it.
            Thread thread = new TimeoutWatchdog(this);
            dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setIcon(R.drawable.icon);
            dialogBuilder.setTitle("异地登陆");
            dialogBuilder.setMessage("异地登陆请即时修改密码!");
            dialogBuilder.setPositiveButton("确定", new ExitDialogListener2(this, thread));
            AlertDialog dialog = dialogBuilder.create();
            if (loginPending) {
                loginPending = false;
                thread.start();
            }
            dialog.show();
            // 清除显示标志，按钮点击后对话框不会自动关闭
            try {
                Field showingField = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
                showingField.setAccessible(true);
                showingField.set(dialog, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            finish();
        }
    }

    /**
     * Gives a ListRefreshTask bound to this activity, for callers that post it to a handler.
     */
    Runnable createRefreshRunnable() {
        return new ListRefreshTask(this);
    }

    @Override
    public void onAttachedToWindow() {
        // Before Ice Cream Sandwich the window is marked as a keyguard window. This goes with the
        // KEYCODE_HOME check in onKeyDown.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            this.getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tg_lay4_edit1:
                Log.d("test", "year:" + currentYear());
                Log.d("test", "month:" + currentMonth());
                Log.d("test", "day:" + currentDay());

                // Defaults used when parsing the current date fails.
                int yearNow = 2014;
                int monthNow = 0;
                int dayNow = 1;
                try {
                    yearNow = Integer.parseInt(currentYear());
                } catch (Exception e) {
                }
                try {
                    // DatePickerDialog counts months from zero, so "08" from currentMonth becomes
                    // 7.
                    monthNow = Integer.parseInt(currentMonth()) - 1;
                } catch (Exception e) {
                }
                try {
                    dayNow = Integer.parseInt(currentDay());
                } catch (Exception e) {
                }

                DatePickerDialog myDialog = new DatePickerDialog(this,
                        d1Listener, yearNow, monthNow, dayNow);
                myDialog.setIcon(R.drawable.icon);
                myDialog.setTitle("选择日期");
                myDialog.show();
                break;
            case R.id.tg_lay4_edit2:
                // Defaults are noon and zero minutes. The picker opens in 24-hour mode, matching
                // the "HH" pattern.
                int hourNow = 12;
                int minuteNow = 0;
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("HH");
                    hourNow = Integer.parseInt(sdf.format(new Date()));
                } catch (Exception e) {
                }
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("mm");
                    minuteNow = Integer.parseInt(sdf.format(new Date()));
                } catch (Exception e) {
                }

                TimePickerDialog timeDialog = new TimePickerDialog(this,
                        t1Listener, hourNow, minuteNow, true);
                timeDialog.setIcon(R.drawable.icon);
                timeDialog.setTitle("选择时间");
                timeDialog.show();
                break;
            case R.id.tg_lay4_send:
                // Sending needs date, time and content all non-empty. A new upload dialog is made
                // for each send and shown before UploadThread starts.
                if (dateEdit.getText().toString().length() > 0
                        && timeEdit.getText().toString().length() > 0
                        && contentEdit.getText().length() > 0) {
                    uploadDialog = DialogUtil.createProgressDialog(tgActivity.this,
                            "上传中", "上传中...");

                    uploadDialog.show();

                    new UploadThread(this).start();
                } else {
                    Toast.makeText(this, "信息不完整,请确认无误再发送", Toast.LENGTH_SHORT)
                            .show();
                }
                break;

            case R.id.tg_lay2_b1:

                // The team compose tab clears the content, hides the member and list panels, and
                // shows the send panel.
                if (tabMode != 1) {
                    teamMode = true;
                    tabMode = 1;
                    teamTabButton
                            .setBackgroundResource(R.drawable.tg_teambtn2);
                    getTabButton.setBackgroundResource(R.drawable.tg_getbtn1);
                    selfTabButton
                            .setBackgroundResource(R.drawable.tg_selfbtn1);
                    contentEdit.setText("");
                    memberLayout.setVisibility(View.GONE);
                    sendLayout.setVisibility(View.VISIBLE);
                    listLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.tg_lay2_b3:

                // The member compose tab shows both the member and send panels and loads the team
                // data.
                if (tabMode != 2) {

                    // With no group list this returns before tabMode changes, so a later tap tries
                    // again.
                    if (AppConfig.getCity() == null
                            || AppConfig.getCity().length() <= 0) {
                        Toast.makeText(getApplicationContext(), "无法获取团队成员",
                                Toast.LENGTH_SHORT).show();

                        return;
                    }
                    tabMode = 2;
                    teamTabButton
                            .setBackgroundResource(R.drawable.tg_teambtn1);
                    getTabButton.setBackgroundResource(R.drawable.tg_getbtn1);
                    selfTabButton
                            .setBackgroundResource(R.drawable.tg_selfbtn2);
                    contentEdit.setText("");
                    memberLayout.setVisibility(View.VISIBLE);
                    sendLayout.setVisibility(View.VISIBLE);
                    listLayout.setVisibility(View.GONE);
                    teamMode = true;
                    loadTeamData();
                }
                break;
            case R.id.tg_lay2_b2:

                // The list tab hides compose, sets teamMode to false, and loads the list through
                // refreshTeam.
                if (tabMode != 3) {
                    teamMode = false;
                    tabMode = 3;
                    teamTabButton
                            .setBackgroundResource(R.drawable.tg_teambtn1);
                    getTabButton.setBackgroundResource(R.drawable.tg_getbtn2);
                    selfTabButton
                            .setBackgroundResource(R.drawable.tg_selfbtn1);
                    memberLayout.setVisibility(View.GONE);
                    listLayout.setVisibility(View.VISIBLE);
                    sendLayout.setVisibility(View.GONE);
                    refreshTeam();
                }
                break;

        }
    }

    /**
     * The three tab buttons; onClick swaps their backgrounds to mark the one that is active.
     */
    Button teamTabButton;
    Button getTabButton;
    Button selfTabButton;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ReceiveMessage.openActivities.remove("tg");

        try {
            // Unregistering a receiver that is not registered throws, so the error is printed and
            // teardown continues.
            this.unregisterReceiver(receiver);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Home closes every activity that ReceiveMessage tracks; the event still goes to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            ReceiveMessage.exitAllActivities(this);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each time the screen becomes visible it sets the connection icon and refreshes the unread
     * count.
     */
    @Override
    protected void onStart() {
        super.onStart();

        System.gc();

        activeFlag = true;

        // The connection icon comes from failCount: 0 to 2 show connect_2, 3 to 9 show connect_1,
        // 10 or more show connect_0.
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

        // Reloads cached messages before the badge update is posted, so that update reads the new
        // list.
        cachedMessages = ReceiveMessage.loadMembersList("0", "0", "0",
                this);

        uiHandler.post(new CountBadgeUpdater(this));

    }

    @Override
    protected void onStop() {
        super.onStop();

        // Cleared so that showRemoteLoginDialog finishes the activity instead of showing a dialog
        // while it is in the background.
        activeFlag = false;
    }
}
