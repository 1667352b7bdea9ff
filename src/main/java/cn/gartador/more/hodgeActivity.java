/*
 * Shows text entries ten per page, reading them from a HoldgeDao table filtered by queryType and
 * refreshing that table from an HTTP service. onCreate and onClick show the progress dialog and
 * start worker threads. loadRemoteData and loadFromDatabase share the paging fields (allItems,
 * pageItems, totalCount, pageTotal, pageNumber, currentId) and post their view changes through
 * handler. handler is created in the constructor, so it is bound to the thread that builds the
 * activity. loadRemoteData stores new rows and then calls loadFromDatabase, which rebuilds
 * allItems and lets showPage cut out the current page. Boolean flags block repeated loads, popup
 * openings and timeout threads until their static reset methods run.
 */
package cn.gartador.more;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.database.Cursor;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.valvara.gartador.R;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.db.CollectDbHelper;
import cn.valvara.gartador.db.HoldgeDao;
import cn.valvara.gartador.dialog.DialogUtil;
import cn.valvara.gartador.model.IndexedLabel;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class hodgeActivity extends Activity implements View.OnClickListener {
    List dropItems;
    ListView dropList;
    String cachedUrl;
    CollectDbHelper store;
    private Button titleButton;
    private RelativeLayout downLayout;
    /**
     * Third '|' field of the last non-null response, or "1" when the response has fewer than three
     * fields.
     */
    String orderType;
    ImageView connectIcon;
    /**
     * Result of ReceiveMessage.loadMembersList, reloaded in onStart and each time togglePopup
     * opens the popup.
     */
    ArrayList cachedMessages;

    ListView popList;
    Button popCancel;
    PopupWindow popup;
    BaseAdapter popAdapter;
    TextView titleCount;
    TextView bgText;
    AlertDialog.Builder dialogBuilder;
    MessageStatusReceiver3 updateReceiver;
    /**
     * Entries of the current page only, at most ten, copied from allItems by showPage.
     */
    ArrayList pageItems;
    /**
     * Every row for the current queryType in cursor order, rebuilt by loadFromDatabase.
     */
    ArrayList allItems;
    PopupViewHolder contentHolder;
    ListView hodList;
    private Button youmoButton;
    private Button renshengButton;
    private Button zhufuButton;
    private Button paveButton;
    private Button nextButton;
    TextView pageText;
    HodgeItemAdapter navigator;
    ProgressDialog progressDialog;
    PopupWindow dropWindow;
    BaseAdapter listAdapter;
    private String[] numberLabels;
    String serviceUrl;
    String noticeUrl;
    /**
     * Cleared when the title button starts InitDataThread; later clicks only show a toast until
     * resetLoadAllowed runs.
     */
    boolean loadAllowed;
    /**
     * Selected tab, 1 to 3; clicking the selected tab again does nothing.
     */
    private int currentTab;
    Handler handler;
    /**
     * Sent as the type parameter and used as the database filter; onCreate sets 4 for custom flag
     * "2" and 0 otherwise.
     */
    int queryType;
    /**
     * Row count from the last non-empty load; showPage indexes allItems on the assumption that it
     * matches allItems.size().
     */
    int totalCount;
    int pageNumber;
    /**
     * Sent as nowid. loadRemoteData sets it to the last record's id, but loadFromDatabase then
     * replaces it with the first row's code.
     */
    int currentId;
    /**
     * Pages of ten needed for totalCount, rounded up.
     */
    int pageTotal;
    /**
     * True means the next togglePopup call opens the popup; it is cleared while the popup is first
     * built.
     */
    boolean popupReady;
    boolean enabled;
    boolean listening;
    /**
     * True between onStart and onStop; while it is false showRemoteLoginDialog finishes the
     * activity instead of showing a dialog.
     */
    boolean active;
    /**
     * Lets showRemoteLoginDialog start its HodgeTimeoutThread at most once until
     * resetThreadStartable runs.
     */
    boolean threadStartable;

    /**
     * Starting state: page 1, no rows counted, nowid 0, the first tab selected and every guard
     * flag open.
     */
    public hodgeActivity() {
        super();
        this.numberLabels = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
        this.serviceUrl = "http://api.example:12250/getdx2.asp?";
        // The notice address ends with the nowid parameter, so requestData appends only the id to
        // it.
        this.noticeUrl = "http://api.example:12250/getnotice.asp?dingzhi=2&nowid=";
        this.loadAllowed = true;
        this.currentTab = 1;
        this.handler = new Handler();
        this.queryType = 0;
        this.totalCount = 0;
        this.pageNumber = 1;
        this.currentId = 0;
        this.pageTotal = 0;
        this.popupReady = true;
        this.enabled = true;
        this.listening = false;
        this.active = true;
        this.threadStartable = true;
    }

    /**
     * Fetches new records for currentId and queryType, stores them through HoldgeDao and refreshes
     * the list. It blocks on the network for up to the timeouts in requestData and touches views
     * only through handler; a null response, meaning any request failure, posts
     * LoadTimeoutRunnable2 instead.
     */
    static void loadRemoteData(hodgeActivity activity) {
        String result;
        // Custom flag "2" uses noticeUrl; every other flag value, including "3", "4" and "5", ends
        // up with serviceUrl.
        if(!AppConfig.getCustomFlag(activity.getApplicationContext()).equals("0")
                && !AppConfig.getCustomFlag(activity.getApplicationContext()).equals("1")) {
            if(AppConfig.getCustomFlag(activity.getApplicationContext()).equals("2")) {
                result = requestData(activity.noticeUrl, activity.currentId, activity.queryType, activity.getApplicationContext());
            }
            else {
                if(!AppConfig.getCustomFlag(activity.getApplicationContext()).equals("3")
                        && !AppConfig.getCustomFlag(activity.getApplicationContext()).equals("4")) {
                    AppConfig.getCustomFlag(activity.getApplicationContext()).equals("5");
                }

                result = requestData(activity.serviceUrl, activity.currentId, activity.queryType, activity.getApplicationContext());
            }
        }
        else {
            result = requestData(activity.serviceUrl, activity.currentId, activity.queryType, activity.getApplicationContext());
        }

        if(result != null) {
            Log.d("jsonlog", "Json:" + result);
            // Response layout is status|records|orderType. Example: "OK|5~~0~~hi##6~~1~~yo|2"
            // gives orderType "2" and two records.
            String[] parts = result.split("\\|");
            if(parts.length > 2) {
                activity.orderType = parts[2];
            }
            else {
                activity.orderType = "1";
            }

            HoldgeDao dao = new HoldgeDao(activity);
            dao.open();
            // records are separated by "##" (or "$$"), fields inside a record by "~~"
            if(parts.length > 1 && parts[0].equals("OK") && !result.equals("OK|")) {
                String[] records = parts[1].replace('$', '#').split("##");
                for(int index = 0; index < records.length; ++index) {
                    String[] fields = records[index].split("~~");
                    // Records with fewer than three "~~" fields or a non-numeric id are skipped
                    // without stopping the loop.
                    if(fields.length < 3) {
                        continue;
                    }

                    int itemId;
                    try {
                        itemId = Integer.parseInt(fields[0].trim());
                    }
                    catch(NumberFormatException e) {
                        continue;
                    }

                    Log.d("jsonlog", "type:" + fields[1]);
                    // Field order in a record is id, type, text, while insertHoldge takes id,
                    // text, type.
                    dao.insertHoldge(itemId, fields[2], fields[1]);
                    // Only the last record updates currentId; if that record is skipped, currentId
                    // keeps its earlier value. In the example above it becomes 6.
                    if(index == records.length - 1) {
                        activity.currentId = itemId;
                    }
                }
            }

            dao.close();
            // Any reply longer than "OK|" counts as new content: rows are reloaded, the counter
            // returns to 1, and the label and toast runnables are queued behind those
            // loadFromDatabase posted.
            if(result.startsWith("OK|") && result.length() > 3) {
                activity.loadFromDatabase();
                activity.pageNumber = 1;
                activity.handler.post(activity.buildRefreshRunnable());
                activity.handler.post(new NewContentToastRunnable(activity));
            }
            else {
                activity.handler.post(new NoNewContentToastRunnable(activity));
            }

            // Closing the progress dialog is queued after either toast; the null branch below
            // posts only LoadTimeoutRunnable2.
            activity.handler.post(new DismissProgressRunnable5(activity));
        }
        else {
            activity.handler.post(new LoadTimeoutRunnable2(activity));
        }
    }

    /**
     * Reopens the title-button guard, so the next click starts InitDataThread again.
     */
    static void resetLoadAllowed(hodgeActivity activity) {
        activity.loadAllowed = true;
    }

    /**
     * Makes the next togglePopup call open the popup instead of dismissing it.
     */
    static void resetPopupReady(hodgeActivity activity) {
        activity.popupReady = true;
    }

    /**
     * Allows showRemoteLoginDialog to start another HodgeTimeoutThread.
     */
    static void resetThreadStartable(hodgeActivity activity) {
        activity.threadStartable = true;
    }

    /**
     * Gives a fresh PageLabelUpdater on each call; callers post it after the paging fields change.
     */
    final Runnable buildRefreshRunnable() {
        return new PageLabelUpdater(this);
    }

    // turns the server's escaped placeholders back into their symbols
    static String decodeSymbols(String text) {
        // The tokens go through replaceAll as patterns, so their braces are escaped. In the
        // replacements "\\$" is needed because a bare $ would be read as a group reference, and
        // "\\|" yields a plain |.
        return text.replaceAll("\\{\u4e95\u53f7\\}", "#").replaceAll("\\{\u7f8e\u5143\\}", "\\$")
                .replaceAll("\\{\u7ad6\u7ebf\\}", "\\|").replaceAll("\\{\u4e2d\u6760\\}", "-")
                .replaceAll("\\{\u6ce2\u6d6a\\}", "~").replaceAll("\\{\u53cc\u5f15\\}", "\"")
                .replaceAll("\\{\u5355\u5f15\\}", "'").replaceAll("\\{\u5e95\u6760\\}", "_")
                .replaceAll("\\{\u4e0a\u6807\\}", "^");
    }

    /**
     * Makes one request and returns the whole body as a String, or null on any failure (bad URL,
     * connect or read timeout, I/O error); loadRemoteData answers null with LoadTimeoutRunnable2.
     */
    static String requestData(String baseUrl, int nowId, int type, Context context) {
        InputStream input;
        ByteArrayOutputStream output;
        URL url;
        try {

            // Flag "2" appends only the id; every other flag value builds the same query. Example:
            // type 0, nowid 12 and flag "1" give baseUrl + "type=0&nowid=12&dingzhi=1".
            if(AppConfig.getCustomFlag(context).equals("0")) {
                url = new URL(baseUrl + "type=" + type + "&nowid=" + nowId + "&dingzhi=" + AppConfig.getCustomFlag(context));
            }
            else if(AppConfig.getCustomFlag(context).equals("1")) {
                url = new URL(baseUrl + "type=" + type + "&nowid=" + nowId + "&dingzhi=" + AppConfig.getCustomFlag(context));
            }
            else if(AppConfig.getCustomFlag(context).equals("2")) {
                url = new URL(baseUrl + nowId);
            }
            else if(AppConfig.getCustomFlag(context).equals("3")) {
                url = new URL(baseUrl + "type=" + type + "&nowid=" + nowId + "&dingzhi=" + AppConfig.getCustomFlag(context));
            }
            else if(AppConfig.getCustomFlag(context).equals("4")) {
                url = new URL(baseUrl + "type=" + type + "&nowid=" + nowId + "&dingzhi=" + AppConfig.getCustomFlag(context));
            }
            else if(AppConfig.getCustomFlag(context).equals("5")) {
                url = new URL(baseUrl + "type=" + type + "&nowid=" + nowId + "&dingzhi=" + AppConfig.getCustomFlag(context));
            }
            else {
                url = new URL(baseUrl + "type=" + type + "&nowid=" + nowId + "&dingzhi=" + AppConfig.getCustomFlag(context));
            }

            Log.d("hodge", "url:" + url.toString());
            URLConnection connection = url.openConnection();
            // Both connecting and reading give up after ten seconds, so a stalled server ends in
            // the null result rather than an endless wait.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            input = connection.getInputStream();
            byte[] buffer = new byte[1024];
            output = new ByteArrayOutputStream();
            // Copies the stream in 1024-byte chunks until read returns -1 at end of stream.
            while(true) {
                int read = input.read(buffer);
                if(read == -1) {
                    break;
                }

                output.write(buffer, 0, read);
            }

            // Bytes are decoded with the platform default charset.
            return output.toString();
        }
        catch(Exception e) {
            Log.e("error", "hod:", e);
            return null;
        }
    }

    /**
     * Fills pageItems with the entries of a 1-based page of ten from allItems. remaining counts
     * entries from the page's first index to the end: with totalCount 23, page 2 gives 13 and
     * copies indices 10 to 19, page 3 gives 3 and copies 20 to 22, and page 4 gives -7 and copies
     * nothing.
     */
    final void showPage(int page) {
        int remaining = this.totalCount - (page - 1) * 10;
        Log.d("hodge", "main_mid:" + this.currentId);
        // Cleared first, so a page outside the list ends up empty.
        this.pageItems.clear();
        // The full-page branch tests the pageNumber field, not the page argument. Both branches
        // need totalCount to agree with allItems.size(), or get throws IndexOutOfBoundsException.
        if(remaining > 10 && this.pageNumber != 0) {
            if(this.allItems.size() <= 0) {
                return;
            }

            int index;
            for(index = (page - 1) * 10; index < page * 10; ++index) {
                Log.d("hodge", "mid:" + ((IndexedLabel) this.allItems.get(index)).getCode());
                this.pageItems.add(((IndexedLabel) this.allItems.get(index)));
            }

            return;
        }

        if(remaining > 0 && remaining < 11) {
            if(this.allItems.size() <= 0) {
                return;
            }

            int index;
            for(index = (page - 1) * 10; index < (page - 1) * 10 + remaining; ++index) {
                Log.d("hodge", "mid:" + ((IndexedLabel) this.allItems.get(index)).getCode());
                this.pageItems.add(((IndexedLabel) this.allItems.get(index)));
            }

            return;
        }
    }

    // marks the dialog as showing again so that it can be dismissed
    static void allowDialogDismiss(DialogInterface dialog) {
        try {
            // The field is looked up on the dialog's direct superclass, which for an
            // android.app.AlertDialog is android.app.Dialog; if the lookup or write fails, the
            // trace is printed and the dialog is left as it was. showRemoteLoginDialog sets the
            // same field to false.
            Field declaredField = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
            declaredField.setAccessible(true);
            declaredField.set(dialog, true);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the message popup when popupReady is set; otherwise it dismisses the current popup and
     * drops it. On opening it reloads cachedMessages and queues the badge update; a failure there
     * is logged and the popup still opens.
     */
    static void togglePopup(hodgeActivity activity, View anchor) {
        if(activity.popupReady) {
            Log.d("TAG", "1");
            try {
                activity.cachedMessages = ReceiveMessage.loadMembersList("0", "0", "0", activity);
                activity.handler.post(new UnreadBadgeRunnable(activity));
            }
            catch(Exception e) {
                Log.d("error", "\u8bfb\u53d6\u7f13\u5b58\u51fa\u9519");
            }

            // A new layout is inflated on every opening; its list, adapter and cancel button are
            // wired only while popup is still null.
            View popView = ((LayoutInflater) activity.getSystemService("layout_inflater"))
                    .inflate(R.layout.pop, null);
            if(activity.popup == null) {
                // Clearing the flag while the popup is first built makes the following call take
                // the dismiss branch.
                activity.popupReady = false;
                activity.popList = (ListView) popView.findViewById(R.id.pop_list);
                activity.popCancel = (Button) popView.findViewById(R.id.pop_cancel);
                activity.popCancel.setOnClickListener(new PopupConfirmClickListener2(activity));
                activity.popList.setVisibility(View.VISIBLE);
                activity.popAdapter = new MessageListAdapter9(activity, activity);
                activity.popList.setAdapter(activity.popAdapter);
                activity.popList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            }

            // Full display width and 70% of the height, truncated: a 1280-pixel display gives an
            // 896-pixel popup.
            int width = activity.getWindowManager().getDefaultDisplay().getWidth();
            int height = activity.getWindowManager().getDefaultDisplay().getHeight();
            activity.popup = new PopupWindow(popView, width, (int) (height * 0.7));
            activity.popup.setFocusable(true);
            activity.popup.setOutsideTouchable(true);
            // Any dismissal of the popup goes through PopupDismissListener14.
            activity.popup.setOnDismissListener(new PopupDismissListener14(activity));
            activity.popup.update();
            activity.popup.showAtLocation(anchor, Gravity.CENTER_HORIZONTAL | Gravity.CLIP_VERTICAL, 0, 0);
        }
        else {
            Log.d("TAG", "2");
            // Dropping the reference lets the next opening rebuild the list wiring.
            if(activity.popup != null) {
                activity.popup.dismiss();
                activity.popup = null;
            }
        }
    }

    // returns the code at the same position as the given name, "s3" if the name is unknown
    static String lookupCode(String name) {
        // The city list and getIdenArray(2) are parallel '#'-separated lists: with names "a#b" and
        // codes "x#y", "b" gives "y". The first match wins, and a code list shorter than the name
        // list throws ArrayIndexOutOfBoundsException for a late match.
        String[] names = AppConfig.getCity().split("#");
        for(int index = 0; index < names.length; ++index) {
            if(names[index].equals(name)) {
                return AppConfig.getIdenArray(2).split("#")[index];
            }
        }

        return "s3";
    }

    /**
     * Rebuilds allItems from the rows of the current queryType and recomputes the paging fields,
     * posting its view changes. On an empty result allItems is cleared, but totalCount, pageTotal
     * and pageItems keep their previous values.
     */
    final void loadFromDatabase() {
        Cursor cursor;
        this.allItems.clear();
        HoldgeDao dao = new HoldgeDao(this);
        dao.open();
        Log.d("hodge", "type:" + this.queryType);
        cursor = dao.queryByType(String.valueOf(this.queryType));

        this.startManagingCursor(cursor);
        // currentId briefly holds the row count, used only to test for an empty result before the
        // first row's code replaces it.
        this.currentId = cursor.getCount();
        if(this.currentId != 0) {
            this.handler.post(new ShowListViewRunnable(this));
            while(cursor.moveToNext()) {
                // Column 0 is read as the numeric code and column 1 as the text.
                this.allItems.add(new IndexedLabel(cursor.getInt(0), cursor.getString(1)));
            }

            this.handler.post(new DismissLoadingRunnable(this));
            this.currentId = ((IndexedLabel) this.allItems.get(0)).getCode();
            Log.d("test", "mid:" + this.currentId);
            this.totalCount = this.allItems.size();
            Log.d("test", "count:" + this.totalCount);
            // Rounds up to whole pages: 23 rows give 3 pages, 20 rows give 2.
            if(this.totalCount % 10 != 0) {
                this.pageTotal = this.totalCount / 10 + 1;
            }
            else {
                this.pageTotal = this.totalCount / 10;
            }

            Log.d("test", "pagecount:" + this.pageTotal);
            // Uses the pageNumber current at this moment; loadRemoteData resets pageNumber to 1
            // only after this returns.
            this.showPage(this.pageNumber);
        }
        else {
            this.handler.post(new ClearListRunnable(this));
        }

        // The cursor is also handed to startManagingCursor; it is handed back and closed here once
        // its rows are copied.
        this.stopManagingCursor(cursor);
        cursor.close();
        dao.close();
    }

    /**
     * Shows a warning dialog with one confirm button while the activity is started; when it is
     * stopped the activity is finished instead. The confirm listener gets the HodgeTimeoutThread
     * built here, but that thread starts only while threadStartable is set, so repeated calls
     * create threads yet start at most one until resetThreadStartable.
     */
    static void showRemoteLoginDialog(hodgeActivity activity) {
        if(activity.active) {
            Thread thread = new HodgeTimeoutThread(activity);
            activity.dialogBuilder = new AlertDialog.Builder(activity);
            activity.dialogBuilder.setIcon(R.drawable.icon);
            activity.dialogBuilder.setTitle("\u5f02\u5730\u767b\u9646");
            activity.dialogBuilder.setMessage("\u5f02\u5730\u767b\u9646\u8bf7\u5373\u65f6\u4fee\u6539\u5bc6\u7801!");
            activity.dialogBuilder.setPositiveButton("\u786e\u5b9a", new ExitConfirmClickListener(activity, thread));
            AlertDialog dialog = activity.dialogBuilder.create();
            if(activity.threadStartable) {
                activity.threadStartable = false;
                thread.start();
            }

            // show() has to come first because it sets the showing state that the reflective write
            // below overrides; allowDialogDismiss undoes that write.
            dialog.show();
            // marks the dialog as not showing so a button click does not close it
            try {
                Field declaredField = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
                declaredField.setAccessible(true);
                declaredField.set(dialog, false);
            }
            catch(Exception e) {
                e.printStackTrace();
            }
        }
        else {
            activity.finish();
        }
    }

    static void clearListAdapter(hodgeActivity activity) {
        activity.listAdapter = null;
    }

    static void clearDropList(hodgeActivity activity) {
        activity.dropList = null;
    }

    static void clearCachedUrl(hodgeActivity activity) {
        activity.cachedUrl = null;
    }

    /**
     * popAdapter is created again only when togglePopup finds popup null.
     */
    static void clearPopAdapter(hodgeActivity activity) {
        activity.popAdapter = null;
    }

    /**
     * togglePopup treats a null popup as not yet built, so the next opening rewires the list.
     */
    static void clearPopup(hodgeActivity activity) {
        activity.popup = null;
    }

    public void onAttachedToWindow() {
        // Changes the window type on attach (older versions only). onCreate also calls this directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            this.getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD);
        }
    }

    /**
     * Handles the title refresh, the three tabs and the two paging buttons; each action that goes
     * ahead shows progressDialog before starting its worker thread.
     */
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.title_button: {
                this.progressDialog.show();
                // Only one InitDataThread at a time: the flag stays cleared until resetLoadAllowed
                // runs, and a click in between closes the dialog just shown and shows a short
                // toast with a fixed message.
                if(this.loadAllowed) {
                    this.loadAllowed = false;
                    new InitDataThread(this).start();
                    return;
                }

                try {
                    this.progressDialog.dismiss();
                }
                catch(Exception e) {
                }

                Toast.makeText(this.getApplicationContext(), "\u70b9\u51fb\u8fc7\u5feb,\u8bf7\u7a0d\u540e\u518d\u8bd5...", Toast.LENGTH_SHORT).show();
                break;
            }
            case R.id.hod_1: {
                // Re-clicking the selected tab does nothing; otherwise only the chosen tab gets
                // its second background, and that tab's own reload thread starts.
                if(this.currentTab == 1) {
                    return;
                }

                this.currentTab = 1;
                this.youmoButton.setBackgroundResource(R.drawable.hodge_youmo2);
                this.renshengButton.setBackgroundResource(R.drawable.hodge_rensheng1);
                this.zhufuButton.setBackgroundResource(R.drawable.hodge_zhufu1);
                this.progressDialog.show();
                new ReloadAllThread(this).start();
                break;
            }
            case R.id.hod_2: {
                if(this.currentTab == 2) {
                    return;
                }

                this.currentTab = 2;
                this.youmoButton.setBackgroundResource(R.drawable.hodge_youmo1);
                this.renshengButton.setBackgroundResource(R.drawable.hodge_rensheng2);
                this.zhufuButton.setBackgroundResource(R.drawable.hodge_zhufu1);
                this.progressDialog.show();
                new ReloadFilteredThread(this).start();
                break;
            }
            case R.id.hod_3: {
                if(this.currentTab == 3) {
                    return;
                }

                this.currentTab = 3;
                this.youmoButton.setBackgroundResource(R.drawable.hodge_youmo1);
                this.renshengButton.setBackgroundResource(R.drawable.hodge_rensheng1);
                this.zhufuButton.setBackgroundResource(R.drawable.hodge_zhufu2);
                this.progressDialog.show();
                new ReloadSearchThread(this).start();
                break;
            }
            case R.id.hod_next: {
                // Paging clicks have no guard, so each click starts another thread.
                this.progressDialog.show();
                new NextPageThread2(this).start();
                break;
            }
            case R.id.hod_pave: {
                this.progressDialog.show();
                new PrevPageThread2(this).start();
                break;
            }
        }
    }

    /**
     * Builds the screen, picks queryType from the custom flag and starts the first load, then
     * registers for message updates and in the activity registry.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.hodge);
        AppConfig.recordFeatureUse("\u5999\u8bed\u96c6\u9526", this.getApplicationContext());
        this.hodList = this.findViewById(R.id.hod_list);
        this.bgText = this.findViewById(R.id.hod_bgtext);
        this.downLayout = this.findViewById(R.id.hod_laydown);
        LinearLayout upBar = this.findViewById(R.id.hod_upbar);
        this.youmoButton = this.findViewById(R.id.hod_1);
        this.renshengButton = this.findViewById(R.id.hod_2);
        this.zhufuButton = this.findViewById(R.id.hod_3);
        this.titleButton = this.findViewById(R.id.title_button);
        this.paveButton = this.findViewById(R.id.hod_pave);
        this.nextButton = this.findViewById(R.id.hod_next);
        this.pageText = this.findViewById(R.id.hod_text);
        this.connectIcon = this.findViewById(R.id.title_connect);
        TextView headerTitle = this.findViewById(R.id.header_title);
        // Flag "2" hides the tab bar and reads type 4; other flags show it and read type 0. The
        // fallback title is used only if reading the extra throws.
        if(AppConfig.getCustomFlag(this.getApplicationContext()).equals("2")) {
            try {
                headerTitle.setText(this.getIntent().getStringExtra("ordername"));
            }
            catch(Exception e) {
                headerTitle.setText("\u6587\u5929\u516c\u544a");
            }

            upBar.setVisibility(View.GONE);
            this.queryType = 4;
        }
        else {
            try {
                headerTitle.setText(this.getIntent().getStringExtra("ordername"));
            }
            catch(Exception e) {
                headerTitle.setText("\u5999\u8bed\u96c6\u9526");
            }

            upBar.setVisibility(View.VISIBLE);
            this.queryType = 0;
        }

        Button backButton = this.findViewById(R.id.filter);
        backButton.setText("\u8fd4\u56de");
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new CloseActivityClickListener5(this));
        RelativeLayout titleLayout = this.findViewById(R.id.main_titleclay);
        Button titleImageButton = this.findViewById(R.id.title_cimg);
        this.titleCount = this.findViewById(R.id.title_come);
        titleImageButton.setOnClickListener(new ViewClickListener(this));
        titleLayout.setOnClickListener(new ButtonClickListener2(this));
        // The lists and progressDialog are created before ReloadViewThread starts and before any
        // click listener is set, since onClick calls show on the dialog.
        this.pageItems = new ArrayList();
        this.allItems = new ArrayList();
        this.progressDialog = DialogUtil.createProgressDialog(this, "\u52a0\u8f7d\u4e2d", "\u52a0\u8f7d\u4e2d...");
        this.progressDialog.show();
        new ReloadViewThread(this).start();

        this.youmoButton.setOnClickListener(this);
        this.renshengButton.setOnClickListener(this);
        this.zhufuButton.setOnClickListener(this);
        this.paveButton.setOnClickListener(this);
        this.titleButton.setOnClickListener(this);
        this.nextButton.setOnClickListener(this);
        this.updateReceiver = new MessageStatusReceiver3(this);
        IntentFilter filter = new IntentFilter();
        // This receiver is unregistered in onDestroy.
        filter.addAction("com.android.flypigeon.hasMsgUpdated");
        this.registerReceiver(this.updateReceiver, filter);
        // Registered under "hodge" so ReceiveMessage.exitAllActivities can reach this activity;
        // onDestroy removes the entry.
        ReceiveMessage.openActivities.put("hodge", this);
        this.onAttachedToWindow();
    }

    protected void onDestroy() {
        super.onDestroy();
        ReceiveMessage.openActivities.remove("hodge");
        // unregisterReceiver throws if the receiver is not registered; the exception is printed
        // and destruction goes on.
        try {
            this.unregisterReceiver(this.updateReceiver);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The home key first closes every registered activity, then still goes to the default
        // handling.
        if(keyCode == KeyEvent.KEYCODE_HOME) {
            ReceiveMessage.exitAllActivities(this);
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Marks the activity as started, sets the connection icon from ReceiveMessage.failCount and
     * reloads the message cache for the badge.
     */
    protected void onStart() {
        super.onStart();
        System.gc();
        this.active = true;
        // Icon by failure count: 0 to 2, or a negative count, give connect_2, 3 to 9 give
        // connect_1, and 10 or more give connect_0; for example 5 gives connect_1.
        if(ReceiveMessage.failCount != 0) {
            if(ReceiveMessage.failCount > 2 && ReceiveMessage.failCount < 10) {
                this.connectIcon.setImageResource(R.drawable.connect_1);
            }
            else if(ReceiveMessage.failCount > 9) {
                this.connectIcon.setImageResource(R.drawable.connect_0);
            }
            else {
                this.connectIcon.setImageResource(R.drawable.connect_2);
            }
        }
        else {
            this.connectIcon.setImageResource(R.drawable.connect_2);
        }

        this.cachedMessages = ReceiveMessage.loadMembersList("0", "0", "0", this);
        this.handler.post(new BadgeUpdater3(this));
    }

    protected void onStop() {
        super.onStop();
        // From here on showRemoteLoginDialog finishes the activity instead of showing its dialog.
        this.active = false;
    }
}
