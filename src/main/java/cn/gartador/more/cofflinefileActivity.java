/*
 * Runs the offline file sending screen: it shows the current upload's progress from the
 * "offline_up" preferences, loads member lists from preference caches or the server, and lets the
 * user pick recipients in a popup list. parseMemberStatus splits a status reply into online,
 * hidden, busy and offline arrays, loadMemberIds fills memberMap, and buildDisplayList merges them
 * into displayList rows that getItemPhone reads by position. Static helpers take the activity as a
 * parameter so separate listener, thread and adapter classes can read and reset its fields.
 * onCreate binds ReceiveMessage, registers a receiver and joins openActivities; onDestroy undoes
 * all three.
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
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import cn.valvara.gartador.dialog.DialogUtil;
import cn.valvara.gartador.net.ServerApi;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class cofflinefileActivity extends Activity {
    /**
     * Messenger to the bound ReceiveMessage service; openImageChannel sends through it, and a send
     * while it is still null throws and is only logged there.
     */
    Messenger serviceMessenger = null;
    private ReceiveMessage messageService = null;
    private Intent serviceIntent = null;
    /** 弹出窗口状态 */
    boolean popupEnabled = true;
    boolean checkEnabled = true;
    boolean refreshing = false;
    private boolean ready = true;
    private boolean active = true;
    /**
     * Activity是否可见
     */
    boolean visible = true;
    /**
     * Set to false the first time showRemoteLoginDialog starts its timeout thread, so later calls
     * show the dialog without starting another; setDialogPending sets it back to true.
     */
    boolean dialogPending = true;
    private ArrayList teamNames;
    private ArrayList teamList;
    ImageView connectIcon;
    TextView titleComeText;
    TextView spText;
    private ArrayList memberList;
    /**
     * Rows built by buildDisplayList: a department header "name{部门}" followed by member strings
     * with a status tag; getItemPhone takes the first 11 characters of a row.
     */
    ArrayList displayList;
    private String teamData;
    private String[] teamInfo;
    private Button getFileButton;
    Button uploadButton;
    private RelativeLayout uploadLayout;
    private TextView memberText;
    private TextView progressText;
    private TextView fileNameText;
    /**
     * maxSize and minSize come from the "maxsize" and "minsize" preference strings;
     * updateUploadView shows minSize as a percentage of maxSize.
     */
    private long maxSize;
    private long minSize;
    /**
     * Upload state code from "sendflag": "0" in progress, "1" done, "2" failed, "3" interrupted,
     * "未发送" not yet sent; any other value, including the default "无文件", hides the upload panel.
     */
    private String sendStatus;
    StatusReceiver2 messageReceiver;
    Handler mHandler = new Handler();
    /**
     * Twenty-five drawable ids in order mm000 through mm024, so an index from 0 to 24 selects one.
     */
    private int[] avatarIds = { cn.valvara.gartador.R.drawable.mm000,
            cn.valvara.gartador.R.drawable.mm001, cn.valvara.gartador.R.drawable.mm002,
            cn.valvara.gartador.R.drawable.mm003, cn.valvara.gartador.R.drawable.mm004, cn.valvara.gartador.R.drawable.mm005,
            cn.valvara.gartador.R.drawable.mm006, cn.valvara.gartador.R.drawable.mm007, cn.valvara.gartador.R.drawable.mm008,
            cn.valvara.gartador.R.drawable.mm009, cn.valvara.gartador.R.drawable.mm010, cn.valvara.gartador.R.drawable.mm011,
            cn.valvara.gartador.R.drawable.mm012, cn.valvara.gartador.R.drawable.mm013, cn.valvara.gartador.R.drawable.mm014,
            cn.valvara.gartador.R.drawable.mm015, cn.valvara.gartador.R.drawable.mm016, cn.valvara.gartador.R.drawable.mm017,
            cn.valvara.gartador.R.drawable.mm018, cn.valvara.gartador.R.drawable.mm019, cn.valvara.gartador.R.drawable.mm020,
            cn.valvara.gartador.R.drawable.mm021, cn.valvara.gartador.R.drawable.mm022, cn.valvara.gartador.R.drawable.mm023,
            cn.valvara.gartador.R.drawable.mm024 };
    private ProgressBar progressBar;
    ProgressDialog loadingDialog;
    /**
     * Member list returned by ReceiveMessage.loadMembersList, reloaded in onStart and each time
     * togglePopup opens the popup.
     */
    ArrayList offlineList;
    PopupWindow popupWindow;
    ListView popList;
    AlertDialog.Builder dialogBuilder;
    /**
     * Maps the part of each member record before "~~" to the whole record; buildDisplayList looks
     * members up by their first 11 characters and reads the field after "~~". Null when the member
     * reply did not start with "OK|".
     */
    HashMap memberMap;
    /** 弹出窗口列表 */
    BaseAdapter popAdapter;
    Button popCancelButton;
    AlertDialog alertDialog;
    /**
     * tags, ids and the four member arrays below are filled together by parseMemberStatus from one
     * reply.
     */
    String[] tags;
    String teamName;
    String logName;
    String phoneNumber;
    int flag;
    View teamListView;
    String[] offlineMembers;
    String[] onlineMembers;
    String[] hiddenMembers;
    String[] busyMembers;
    String[] ids;

    /** 服务连接回调 */
    private ServiceConnection serviceConnection = new OfflineFileServiceConnection(
            this);

    /**
     * Lets the next togglePopup call open the popup instead of taking its close path.
     */
    static void enablePopup(cofflinefileActivity activity) {
        activity.popupEnabled = true;
    }

    static void setDialogPending(cofflinefileActivity activity) {
        activity.dialogPending = true;
    }

    /**
     * Looks up name in the "#"-separated city list and returns the entry at the same index of the
     * "#"-separated second identifier list, e.g. name "B" in "A#B#C" returns the second code.
     * Returns "s3" when no name matches; if the code list is shorter than the index found, the
     * array access throws.
     */
    static String findCode(String name) {
        String[] names = AppConfig.getCity().split("#");
        String code;
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(name)) {
                code = AppConfig.getIdenArray(2).split("#")[i];
                return code;
            }
        }
        code = "s3";
        return code;
    }

    /**
     * Redraws the upload panel from the "offline_up" preferences. "maxsize" and "minsize" default
     * to "0" and go through Long.parseLong, so a stored non-numeric value throws
     * NumberFormatException out of this method.
     */
    @SuppressWarnings("unchecked")
    final void updateUploadView() {
        SharedPreferences getData = getSharedPreferences("offline_up",
                Context.MODE_PRIVATE);
        String filename = getData.getString("name", "");
        fileNameText.setText(filename);
        String name = getData.getString("logname", "0");
        String maxget = getData.getString("maxsize", "0");
        String minget = getData.getString("minsize", "0");
        maxSize = Long.parseLong(maxget);
        minSize = Long.parseLong(minget);
        sendStatus = getData.getString("sendflag", "无文件");

        if (!name.equals("0")) {
            memberText.setText("给" + name + "的离线文件");
        } else {
            memberText.setText("");
        }

        // The button reads "停止" only while the status is "0" and "发送" otherwise.
        uploadButton.setText(sendStatus.equals("0") ? "停止" : "发送");
        if (sendStatus.equals("0")) {
            // While a send is in progress the stop button is shown only when
            // ReceiveMessage.groupFlag is set.
            if (ReceiveMessage.groupFlag) {
                uploadButton.setVisibility(View.VISIBLE);
            } else {
                uploadButton.setVisibility(View.GONE);
            }
            uploadButton
                    .setBackgroundResource(cn.valvara.gartador.R.drawable.offline_stop);
            uploadLayout.setVisibility(View.VISIBLE);
            // Integer percentage, truncated: minSize 512 of maxSize 2048 gives 25. With both at 0,
            // 0/0f is NaN and the cast yields 0, which is then shown as 1%.
            int 进度 = (int) ((minSize / (float) maxSize) * 100);
            Log.d("offline", "进度:" + 进度 + "%");
            // 0 is shown as 1% so a started send never looks empty, and 100 is capped at 99% with
            // the button hidden until the stored status becomes "1".
            if (进度 == 0) {
                progressBar.setProgress(1);
                progressText.setText("1%");
            } else if (进度 == 100 && sendStatus.equals("0")) {
                uploadButton.setVisibility(View.GONE);
                progressBar.setProgress(99);
                progressText.setText("99%");
            } else {
                progressBar.setProgress(进度);
                progressText.setText(进度 + "%");
            }
        } else if (sendStatus.equals("1")) {
            // Completed: clears the file name and shows a full bar with the done text.
            fileNameText.setText("");
            uploadButton.setVisibility(View.VISIBLE);
            uploadButton
                    .setBackgroundResource(cn.valvara.gartador.R.drawable.offline_send);
            uploadLayout.setVisibility(View.VISIBLE);
            progressBar.setProgress(100);
            progressText.setText("发送完成");
        } else if (sendStatus.equals("2")) {
            uploadButton.setVisibility(View.VISIBLE);
            uploadButton
                    .setBackgroundResource(cn.valvara.gartador.R.drawable.offline_send);
            uploadLayout.setVisibility(View.VISIBLE);
            progressBar.setProgress(0);
            progressText.setText("发送失败");
        } else if (sendStatus.equals("3")) {
            uploadButton.setVisibility(View.VISIBLE);
            uploadButton
                    .setBackgroundResource(cn.valvara.gartador.R.drawable.offline_send);
            uploadLayout.setVisibility(View.VISIBLE);
            progressBar.setProgress(0);
            progressText.setText("发送中断");
        } else if (sendStatus.equals("未发送")) {
            uploadButton.setVisibility(View.VISIBLE);
            uploadButton
                    .setBackgroundResource(cn.valvara.gartador.R.drawable.offline_send);
            uploadLayout.setVisibility(View.VISIBLE);
            progressBar.setProgress(0);
            progressText.setText("0%");
        } else {
            // Any unrecognised status, such as the default "无文件", hides the panel and clears its
            // texts.
            fileNameText.setText("");
            uploadButton
                    .setBackgroundResource(cn.valvara.gartador.R.drawable.offline_send);
            uploadLayout.setVisibility(View.GONE);
            memberText.setText("");
            progressBar.setProgress(0);
            progressText.setText("");
        }
    }

    /**
     * Sets the dialog's mShowing back to true, undoing the false written by showRemoteLoginDialog.
     * The field is looked up on the dialog's direct parent class; if it is not declared there, the
     * exception is printed and nothing changes.
     */
    static void allowDialogDismiss(DialogInterface dialog) {
        // 恢复 mShowing，使对话框可以正常关闭
        try {
            Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(dialog, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the member selection popup when popupEnabled is true and otherwise closes an open one.
     * Opening first reloads offlineList and posts a badge update; a failure there is only logged
     * and the popup still opens.
     */
    static void togglePopup(cofflinefileActivity activity, View view) {
        if (activity.popupEnabled) {
            try {
                activity.offlineList = ReceiveMessage.loadMembersList("0", "0", "0", activity);
                activity.mHandler.post(new BadgeUpdater(activity));
            } catch (Exception e) {
                Log.d("error", "读取缓存出错");
            }
            // A new popup view is inflated on each open, but the list, cancel button and adapter
            // are wired only when no PopupWindow is held, which is also the only case that clears
            // popupEnabled.
            View popView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(cn.valvara.gartador.R.layout.pop, null);
            if (activity.popupWindow == null) {
                activity.popupEnabled = false;
                activity.popList = (ListView) popView.findViewById(cn.valvara.gartador.R.id.pop_list);
                activity.popCancelButton = (Button) popView.findViewById(cn.valvara.gartador.R.id.pop_cancel);
                activity.popCancelButton.setOnClickListener(new PopupConfirmClickListener(activity));
                activity.popList.setVisibility(View.VISIBLE);
                activity.popAdapter = new MessageListAdapter7(activity, activity);
                activity.popList.setAdapter(activity.popAdapter);
                activity.popList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            }
            // Full screen width and 70% of its height, e.g. a 1080x1920 display gives a 1080x1344
            // popup.
            int width = activity.getWindowManager().getDefaultDisplay().getWidth();
            int height = activity.getWindowManager().getDefaultDisplay().getHeight();
            // Each open replaces popupWindow with a new window carrying its own
            // PopupDismissListener11.
            activity.popupWindow = new PopupWindow(popView, width, (int) (height * 0.7));
            activity.popupWindow.setFocusable(true);
            activity.popupWindow.setOutsideTouchable(true);
            activity.popupWindow.setOnDismissListener(new PopupDismissListener11(activity));
            activity.popupWindow.update();
            activity.popupWindow.showAtLocation(view, Gravity.CENTER_HORIZONTAL | Gravity.CLIP_VERTICAL, 0, 0);
        } else if (activity.popupWindow != null) {
            // Close path: dismisses and drops the window. Reopening needs popupEnabled set true
            // again, since with a null window and the flag false this method does nothing.
            activity.popupWindow.dismiss();
            activity.popupWindow = null;
        }
    }

    /**
     * Returns the first 11 characters of the row at position, or the string "null" when
     * displayList is null or empty. A position past the end or a row shorter than 11 characters
     * throws.
     */
    static String getItemPhone(cofflinefileActivity activity, int position) {
        return activity.displayList != null
                ? activity.displayList.size() > 0
                        ? ((String) activity.displayList.get(position)).substring(0, 11)
                        : "null"
                : "null";
    }

    /**
     * Resets the three team lists and keeps each "#"-separated city entry without "(", e.g.
     * "A#B(1)#C" gives [A, C]; teamInfo holds the third identifier code split on "#".
     */
    private void initTeamLists() {
        teamNames = new ArrayList();
        teamList = new ArrayList();
        memberList = new ArrayList();
        teamData = AppConfig.getCity();
        teamInfo = AppConfig.getIdenCode(3).split("#");
        Log.e("error", "出错前list:" + teamData);
        String[] lists = teamData.split("#");
        for (int i = 0, len = lists.length; i < len; i++) {
            if (lists[i].indexOf("(") == -1) {
                teamNames.add(lists[i]);
            }
        }
    }

    /**
     * Parses a reply of the form "prefix|payload" into the member arrays and returns true only
     * when that succeeds. An "ERROR" reply or the string "timeout" shows a toast and returns
     * false; these are the two failure strings fetchMemberList produces.
     */
    @SuppressWarnings("unchecked")
    static boolean parseMemberStatus(cofflinefileActivity activity, String text) {
        boolean result = false;
        String[] parts = text.split("\\|");
        Log.d("TAG", text);
        if (text.startsWith("ERROR")) {
            Toast.makeText(activity, "获取团队出错", Toast.LENGTH_SHORT).show();
        } else {
            if (!text.equals("timeout")) {
                ArrayList list = new ArrayList();
                // Each single "$" becomes "#", so "$$" becomes the "##" group separator, e.g.
                // "a],b]$$c]" yields groups "a],b]" and "c]". Splitting a group on "]," keeps a
                // trailing "]" on its last entry: "a],b]" gives "a" and "b]".
                String[] groups = parts[1].replace("$", "#").split("##");
                for (String group : groups) {
                    list.add(group);
                }
                // Only one "0" is appended, so five groups get a default id group; with four or
                // fewer groups, one of the list.get calls below throws.
                if (list.size() < 6) {
                    list.add("0");
                }
                // Group order in the reply: online, hidden, busy, offline, then comma-separated
                // tags and ids.
                activity.onlineMembers = ((String) list.get(0)).split("],");
                activity.hiddenMembers = ((String) list.get(1)).split("],");
                activity.busyMembers = ((String) list.get(2)).split("],");
                activity.offlineMembers = ((String) list.get(3)).split("],");
                activity.tags = ((String) list.get(4)).split(",");
                activity.ids = ((String) list.get(5)).split(",");
                return true;
            }
            Toast.makeText(activity, "连接超时", Toast.LENGTH_SHORT).show();
        }
        return result;
    }

    /**
     * Builds memberMap from the public team's member reply and returns the current user's
     * department names. The reply comes from the "memberex" cache, or on a miss from the server,
     * decoded; a null server reply becomes "timeout", which leaves memberMap null.
     */
    @SuppressWarnings("unchecked")
    final String[] loadMemberIds() {
        SharedPreferences settings = getApplicationContext()
                .getSharedPreferences(
                        "pubteam_" + AppConfig.getPublicTeam(getApplicationContext()),
                        Context.MODE_PRIVATE);
        String bm2 = settings.getString("memberex", "无");
        if (bm2.equals("无")) {
            String memberData = ServerApi.fetchMembers(AppConfig.getPublicTeam(getApplicationContext()),
                    getApplicationContext());
            if (memberData != null) {
                memberData = CodeCipher.decode(memberData);
                bm2 = memberData;
            } else {
                bm2 = "timeout";
            }
        }
        // An "OK|" reply is written back to the cache, also when it was read from there, then each
        // "$$"-separated record is keyed by its part before "~~".
        if (bm2.startsWith("OK|")) {
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("memberex", bm2);
            // 将Preferences应用到文件上
            editor.commit();
            String[] ms = bm2.split("\\|");
            String[] members = ms[1].split("\\$\\$");
            memberMap = new HashMap();
            for (int i = 0, len = members.length; i < len; i++) {
                Log.d("LT", members[i]);
                String m = members[i].split("~~")[0];
                memberMap.put(m, members[i]);
            }
            Log.d("LT", "-----------------------------------------");
        } else {
            memberMap = null;
        }
        SharedPreferences share = getApplicationContext()
                .getSharedPreferences("infos_" + AppConfig.getUserId(),
                        Context.MODE_PRIVATE);
        String bm3 = share.getString("achi", "");
        Log.d("LT", "bm:" + bm3);
        // Departments are the fourth "%%" field of the user's "achi" preference, split on ",";
        // when that value has fewer than four fields, as with the empty default, the index throws
        // and buildDisplayList reports the failure.
        bm2 = bm3.split("%%")[3];
        return bm2.split(",");
    }

    // 提取队伍名对应的成员列表
    final String fetchMemberList() {
        // Returns the member status reply for teamName, read from the "member" entry of
        // "pubteam_<teamName>" or, on a miss, fetched from the server, which also passes 0.416F to
        // AppConfig.addTraffic.
        String serverText = null;
        try {

            SharedPreferences settings = getApplicationContext()
                    .getSharedPreferences("pubteam_" + teamName, Context.MODE_PRIVATE);
            String team = settings.getString("member", "无");
            if (team.equals("无")) {
                serverText = ServerApi.getUser(teamName);
                AppConfig
                        .addTraffic(getApplicationContext(), 0.416F);
                if (serverText!= null) {
                    serverText = CodeCipher.decode(serverText);
                    AppConfig.setChannelName(serverText);
                    // Only an "OK|" reply is persisted; any other is fetched again on the next call.
                    if (serverText.startsWith("OK|")) {
                        AppConfig.putCacheItem(teamName, serverText);
                        SharedPreferences.Editor editor = getApplicationContext()
                                .getSharedPreferences("pubteam_" + teamName,
                                        Context.MODE_PRIVATE).edit();
                        editor.putString("member", serverText);
                        // 将Preferences应用到文件上
                        editor.commit();
                    }
                } else if (AppConfig.getCacheItem(teamName)!= null) {
                    // A null server reply falls back to the item AppConfig.putCacheItem stored for
                    // this team, and without one yields "ERROR|003".
                    serverText = AppConfig.getCacheItem(teamName);
                } else {
                    serverText = "ERROR|003";
                }
            } else {
                serverText = team;
                Log.d("TAG", "不用网络获取成员列表");
            }
        } catch (Exception e) {
            // Any exception becomes "timeout", which parseMemberStatus reports as a connection
            // timeout.
            return "timeout";
        }
        return serverText;
    }

    /**
     * Shows the remote-login warning while the screen is visible and finishes the activity
     * otherwise. Each call builds a new TimeoutThread7 and hands it to the button listener, but
     * only the call that finds dialogPending true starts it.
     */
    static void showRemoteLoginDialog(cofflinefileActivity activity) {
        if (activity.visible) {
            Thread thread = new TimeoutThread7(activity);
            activity.dialogBuilder = new AlertDialog.Builder(activity);
            activity.dialogBuilder.setIcon(cn.valvara.gartador.R.drawable.icon);
            activity.dialogBuilder.setTitle("异地登陆");
            activity.dialogBuilder.setMessage("异地登陆请即时修改密码!");
            activity.dialogBuilder.setPositiveButton("确定", new ExitDialogClickListener3(activity, thread));
            AlertDialog dialog = activity.dialogBuilder.create();
            if (activity.dialogPending) {
                activity.dialogPending = false;
                thread.start();
            }
            dialog.show();
            // 通过反射修改 mShowing，使点击按钮后对话框不关闭
            try {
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

    static void clearPopAdapter(cofflinefileActivity activity) {
        activity.popAdapter = null;
    }

    /**
     * Dropping the window lets the next togglePopup open rebuild the list, button and adapter
     * wiring, provided popupEnabled is true.
     */
    static void clearPopupWindow(cofflinefileActivity activity) {
        activity.popupWindow = null;
    }

    /**
     * Only while ReceiveMessage.loginFlag is set, sends a message with what 56 to the service and
     * then posts UploadBusyToastRunnable. If the send throws, for example because serviceMessenger
     * is still null, it is logged and no toast is posted.
     */
    static void openImageChannel(cofflinefileActivity activity) {
        if (ReceiveMessage.loginFlag) {
            try {
                Message message = Message.obtain(null, 56, 0, 0);
                activity.serviceMessenger.send(message);
                activity.mHandler.post(new UploadBusyToastRunnable(activity));
            } catch (Exception e) {
                Log.e("rmlog", "打开图片通道", e);
                e.printStackTrace();
            }
        }
    }

    /**
     * Inflates the team list view, measures it at 70% of the screen width and height, and attaches
     * TeamListAdapter5 and MemberItemClickListener2; it does not display the view.
     */
    static void initTeamListView(cofflinefileActivity activity) {
        activity.teamListView = LayoutInflater.from(activity.getApplicationContext())
                .inflate(cn.valvara.gartador.R.layout.teamlist_back, null);
        ListView listView = (ListView) activity.teamListView.findViewById(cn.valvara.gartador.R.id.team_list);
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        int height = activity.getWindowManager().getDefaultDisplay().getHeight();
        activity.teamListView.measure((int) (width * 0.7), (int) (height * 0.7));
        listView.setAdapter(new TeamListAdapter5(activity));
        listView.setOnItemClickListener(new MemberItemClickListener2(activity));
    }

    /**
     * Rebuilds displayList: for each department from loadMemberIds, a "{部门}" header, then matching
     * online, busy, hidden and offline members in that order, each tagged with its status. A
     * member matches when the record memberMap holds for its first 11 characters contains the
     * department name after "~~"; this is a substring test, so one member can appear under several
     * departments.
     */
    @SuppressWarnings("unchecked")
    static void buildDisplayList(cofflinefileActivity activity) {
        try {
            activity.displayList = new ArrayList();
            for (String department : activity.loadMemberIds()) {
                activity.displayList.add(department + "{部门}");
                for (String member : activity.onlineMembers) {
                    // Online entries of 4 characters or fewer and the current user's own id are
                    // skipped; the other three groups only skip short entries.
                    if (member.length() > 4 && (member.length() < 11 || !member.substring(0, 11).equals(AppConfig.getUserId()))) {
                        // A missing record, a null memberMap or an entry shorter than 11
                        // characters throws here and only that member is skipped; with memberMap
                        // null the list ends up holding only headers.
                        try {
                            if (((String) activity.memberMap.get(member.substring(0, 11))).split("~~")[1]
                                    .indexOf(department) != -1) {
                                activity.displayList.add(member + "{在线}");
                            }
                        } catch (Exception e) {
                            Log.e("LT", "错误数据:" + member);
                            Log.e("error", "error", e);
                        }
                    }
                }
                for (String member : activity.busyMembers) {
                    if (member.length() > 4) {
                        try {
                            if (((String) activity.memberMap.get(member.substring(0, 11))).split("~~")[1]
                                    .indexOf(department) != -1) {
                                activity.displayList.add(member + "{忙碌}");
                            }
                        } catch (Exception e) {
                            Log.e("LT", "错误数据:" + member);
                            Log.e("error", "error", e);
                        }
                    }
                }
                for (String member : activity.hiddenMembers) {
                    if (member.length() > 4) {
                        try {
                            if (((String) activity.memberMap.get(member.substring(0, 11))).split("~~")[1]
                                    .indexOf(department) != -1) {
                                activity.displayList.add(member + "{隐身}");
                            }
                        } catch (Exception e) {
                            Log.e("LT", "错误数据:" + member);
                            Log.e("error", "error", e);
                        }
                    }
                }
                for (String member : activity.offlineMembers) {
                    if (member.length() > 4) {
                        try {
                            if (((String) activity.memberMap.get(member.substring(0, 11))).split("~~")[1]
                                    .indexOf(department) != -1) {
                                activity.displayList.add(member + "{离线}");
                            }
                        } catch (Exception e) {
                            Log.e("LT", "错误数据:" + member);
                            Log.e("error", "error", e);
                        }
                    }
                }
            }
            Log.d("LT", "----------------------最终数据----------------------");
            Iterator iterator = activity.displayList.iterator();
            while (iterator.hasNext()) {
                Log.d("LT", "最终数据:" + (String) iterator.next());
            }
            Log.d("LT", "-----------------------------------------------------");
            return;
        } catch (Exception e) {
            // Failures outside the per-member checks, such as loadMemberIds throwing or a status
            // array being null, post MemberLoadFailedToast; rows already added stay in
            // displayList.
            Log.e("error", "err", e);
            activity.mHandler.post(new MemberLoadFailedToast(activity));
        }
    }

    // 设为锁屏窗口类型，使 onKeyDown 能收到 Home 键
    @Override
    public void onAttachedToWindow() {
        // Only applied below Android 4.0; onCreate also calls this method directly after its
        // setup.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            this.getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(cn.valvara.gartador.R.layout.cofflinefile);
        AppConfig.recordFeatureUse("文件传送", this.getApplicationContext());
        loadingDialog = DialogUtil.createProgressDialog(this, "读取中", "读取中...");
        uploadLayout = (RelativeLayout) findViewById(cn.valvara.gartador.R.id.offline_uploadlay);
        spText = (TextView) findViewById(cn.valvara.gartador.R.id.tg_lay4_sp);
        memberText = (TextView) findViewById(cn.valvara.gartador.R.id.offline_uploadmem);
        fileNameText = (TextView) findViewById(cn.valvara.gartador.R.id.offline_filetext);
        progressText = (TextView) findViewById(cn.valvara.gartador.R.id.offline_uploadlength);
        getFileButton = (Button) findViewById(cn.valvara.gartador.R.id.offline_getfile);
        uploadButton = (Button) findViewById(cn.valvara.gartador.R.id.offline_upload);
        progressBar = (ProgressBar) findViewById(cn.valvara.gartador.R.id.offline_pro);

        Button backButton = (Button) findViewById(cn.valvara.gartador.R.id.filter);
        backButton.setText("返回");
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new FinishClickListener7(this));
        TextView txt_title = (TextView) this.findViewById(cn.valvara.gartador.R.id.header_title);
        txt_title.setText("文件传送");

        Intent comeIntent = getIntent();
        // Team, phone and logname come from the starting intent and may be null.
        teamName = comeIntent.getStringExtra("team");
        phoneNumber = comeIntent.getStringExtra("phone");
        logName = comeIntent.getStringExtra("logname");

        Log.d("coffline", "team:" + teamName);
        Log.d("coffline", "phone:" + phoneNumber);
        Log.d("coffline", "logname:" + logName);
        // With a phone longer than 2 characters and a non-empty logname, the name is shown
        // directly; otherwise the loading dialog shows while MemberLoadThread loads members.
        if ((phoneNumber != null && logName != null)
                && (phoneNumber.length() > 2 && logName.length() > 0)) {
            spText.setText(logName);
        } else {
            loadingDialog.show();
            MemberLoadThread mT = new MemberLoadThread(this);
            mT.start();
        }
        // The upload panel is drawn from whatever "offline_up" holds before the team lists are
        // built.
        updateUploadView();
        initTeamLists();
        uploadButton.setOnClickListener(new SendFileClickListener(this));
        getFileButton.setOnClickListener(new PickMembersClickListener(this));
        spText.setOnClickListener(new ShowMemberDialogClickListener(this));
        connectIcon = (ImageView) this.findViewById(cn.valvara.gartador.R.id.title_connect);
        messageReceiver = new StatusReceiver2(this);// 新消息广播接收者
        IntentFilter msgfilter = new IntentFilter();
        // StatusReceiver2 receives broadcasts with this action; onDestroy unregisters it.
        msgfilter.addAction("com.android.flypigeon.hasMsgUpdated");
        registerReceiver(messageReceiver, msgfilter);// 注册广播监听
        RelativeLayout titleLayout = (RelativeLayout) findViewById(cn.valvara.gartador.R.id.main_titleclay);
        Button currentImageButton = (Button) findViewById(cn.valvara.gartador.R.id.title_cimg);
        titleComeText = (TextView) findViewById(cn.valvara.gartador.R.id.title_come);
        currentImageButton.setOnClickListener(new ActionClickListener4(this));
        titleLayout.setOnClickListener(new AltActionClickListener(this));
        // 绑定消息接收服务
        serviceIntent = new Intent(this, ReceiveMessage.class);
        // BIND_AUTO_CREATE creates the service if it is not running; onDestroy unbinds this same
        // connection object.
        this.bindService(serviceIntent, this.serviceConnection, Context.BIND_AUTO_CREATE);
        // 加入打开Activity集合
        ReceiveMessage.openActivities.put("cofflinefile", this);
        this.onAttachedToWindow();
    }

    @Override
    protected void onDestroy() {
        // An unbind failure is swallowed and the connection reference dropped; the activity is
        // still removed from openActivities and the receiver unregistered.
        try {// 解除服务绑定
            this.unbindService(this.serviceConnection);
        } catch (Exception e) {
            this.serviceConnection = null;
        }
        ReceiveMessage.openActivities.remove("cofflinefile");
        try {
            unregisterReceiver(messageReceiver);// 取消广播监听
        } catch (Exception e) {
            Log.e("quest", "err", e);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Home calls ReceiveMessage.exitAllActivities, and the key still reaches the default
        // handling afterwards.
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            ReceiveMessage.exitAllActivities(this);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {// 重新过程
        super.onRestart();
        // Re-reads "offline_up" so the panel shows the stored state when the screen returns.
        updateUploadView();
    }

    @Override
    protected void onStart() {// 开始
        /** 清除多余资源 */
        System.gc();
        this.visible = true;// 标记可见状态
        // 获取当前提醒状态
        if (ReceiveMessage.failCount != 0) {
            // Connection icon by failure count: 0 to 2 (and negatives) give connect_2, 3 to 9 give
            // connect_1, 10 and up give connect_0; e.g. 5 gives connect_1.
            if (ReceiveMessage.failCount > 2 && ReceiveMessage.failCount < 10) {
                connectIcon.setImageResource(cn.valvara.gartador.R.drawable.connect_1);
            } else if (ReceiveMessage.failCount > 9) {
                connectIcon.setImageResource(cn.valvara.gartador.R.drawable.connect_0);
            } else {
                connectIcon.setImageResource(cn.valvara.gartador.R.drawable.connect_2);
            }
        } else {
            connectIcon.setImageResource(cn.valvara.gartador.R.drawable.connect_2);
        }
        // Reloads offlineList and posts BadgeRefresher on every start.
        offlineList = ReceiveMessage.loadMembersList("0", "0", "0", this);
        mHandler.post(new BadgeRefresher(this));

        super.onStart();
    }

    @Override
    protected void onStop() {// 停止
        // showRemoteLoginDialog checks this flag and finishes the activity instead of showing the
        // dialog while stopped.
        this.visible = false;// 不可见状态
        super.onStop();
    }
}
