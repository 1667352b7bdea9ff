/*
 * Shows project logs for a selected team. onCreate restores the user's team list from the "achi"
 * preference, preselects the first team and wires the buttons and list to their listener classes.
 * loadProjectLogs queries ServerApi.submitSalesRecord, decodes the reply and parses it into
 * ProjectLog entries in list, keeping the raw records in ss. Its results reach the UI only through
 * runnables posted to handler, one for each outcome. buildTeamView inflates the team grid and
 * hands it to TeamListAdapter3 and TeamSelectListener.
 */
package cn.valvara.gartador.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import cn.valvara.gartador.util.StringSlices;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.dialog.DialogUtil;
import cn.valvara.gartador.model.ProjectLog;

import java.util.ArrayList;

public class PLActivity extends Activity {
    TextView teamText;
    String selectedTeam;
    private Button unbindButton1;
    private Button unbindButton2;
    TextView tipText;
    ListView logList;
    ProgressDialog progDialog;
    AlertDialog dialog1;
    /**
     * The raw "$$"-separated records from the last successful query, kept beside the parsed
     * entries in list.
     */
    String ss[];
    Handler handler = new Handler();
    ArrayList list;
    PLListAdapter adapter;

    View teamValue;
    /**
     * Team names taken from the fourth "%%" field of the "achi" preference. teamArr[0] is the
     * initial selection.
     */
    String teamArr[];
    /**
     * 20 drawable ids, depart1 through depart20, in index order.
     */
    int[] agents = new int[]{R.drawable.depart1, R.drawable.depart2,
            R.drawable.depart3, R.drawable.depart4, R.drawable.depart5,
            R.drawable.depart6, R.drawable.depart7, R.drawable.depart8,
            R.drawable.depart9, R.drawable.depart10, R.drawable.depart11,
            R.drawable.depart12, R.drawable.depart13, R.drawable.depart14,
            R.drawable.depart15, R.drawable.depart16, R.drawable.depart17,
            R.drawable.depart18, R.drawable.depart19, R.drawable.depart20};

    /**
     * Reply handling: "OK" followed by more than one character is parsed and RefreshListRunnable2
     * is posted. A bare "OK" (three characters or fewer) posts NoDataToast. "timeout" posts
     * TimeoutToast2. Any other text posts PLConnectFailMessage, and a null reply posts
     * PLConnectFailNotifier. Any exception posts PLConnectFailToast. For example, "OK-data" with
     * no "|" makes split("\\|")[1] throw and ends in PLConnectFailToast.
     */
    static void loadProjectLogs(PLActivity activity, String team, String startDate, String endDate, String keyword) {
        try {
            String result = ServerApi.submitSalesRecord(team, startDate, endDate, "", keyword, "0", "",
                    activity.getApplicationContext(), AppConfig.getCompanyId(activity.getApplicationContext()));
            if (result != null) {
                String decoded = CodeCipher.decode(result);
                Log.d("PL", "人事返回:" + decoded);
                if (decoded.startsWith("OK")) {
                    if (decoded.length() > 3) {
                        activity.ss = decoded.split("\\|")[1].split("\\$\\$");
                        activity.list = new ArrayList();
                        String[] items = activity.ss;
                        for (String item : items) {
                            // The -1 limit keeps empty trailing fields. Fields 0–4 must exist;
                            // field 5, the member list, is optional.
                            String[] fields = item.split("~~", -1);
                            String joinName;
                            if (fields.length > 5) {
                                // Members are split on "),". For example, "1(A),2(B)," (phone(name), as
                                // PLNewActivity sends them) gives "1(A" and "2(B", and each piece keeps
                                // the name after "(".
                                String[] members = fields[5].split("\\),");
                                StringBuffer buffer = new StringBuffer();
                                for (String member : members) {
                                    buffer.append(String.valueOf(StringSlices.substringAfter(member, "(")) + ",");
                                }
                                // joinName keeps the trailing comma, for example "A,B,".
                                if (buffer.toString().length() > 0) {
                                    joinName = buffer.toString();
                                } else {
                                    joinName = "";
                                }
                            } else {
                                joinName = "";
                            }
                            Log.d("PL", "joinname:" + joinName);
                            // The constructor takes the fields in the order 0, 3, 2, 4, 1,
                            // followed by the raw member text and the joined names.
                            activity.list.add(new ProjectLog(fields[0], fields[3], fields[2], fields[4], fields[1],
                                    fields.length > 5 ? fields[5] : "", joinName));
                        }
                        activity.handler.post(new RefreshListRunnable2(activity));
                        return;
                    }
                    activity.handler.post(new NoDataToast(activity));
                } else if (decoded.equals("timeout")) {
                    activity.handler.post(new TimeoutToast2(activity));
                } else {
                    activity.handler.post(new PLConnectFailMessage(activity));
                }
            } else {
                activity.handler.post(new PLConnectFailNotifier(activity));
            }
        } catch (Exception e) {
            Log.e("error", "e", e);
            activity.handler.post(new PLConnectFailToast(activity));
        }
    }

    /**
     * Builds the team picker and pre-measures it at 70% of the display in each direction; a
     * 720×1280 display gives 504×896.
     */
    static void buildTeamView(PLActivity activity) {
        activity.teamValue = LayoutInflater.from(activity).inflate(R.layout.teamlist, null);
        GridView teamGrid = (GridView) activity.teamValue.findViewById(R.id.team_list);
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        int height = activity.getWindowManager().getDefaultDisplay().getHeight();
        activity.teamValue.measure((int) (width * 0.7), (int) (height * 0.7));
        teamGrid.setAdapter(new TeamListAdapter3(activity));
        teamGrid.setOnItemClickListener(new TeamSelectListener(activity));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pl);
        // The progress dialog is only created here and is not shown in onCreate.
        progDialog = DialogUtil.createProgressDialog(PLActivity.this,
                "获取数据", "正在获取数据,请稍后...");
        RelativeLayout rv = (RelativeLayout) findViewById(R.id.mainRoot);
        AppConfig.applyBackgrounds(rv, null, getApplicationContext());
        // The shared filter button is reused as a "返回" (back) button that closes the screen.
        Button button = (Button) findViewById(R.id.filter);
        button.setText("返回");
        button.setVisibility(Button.VISIBLE);
        button.setOnClickListener(new PLCloseClickListener(this));
        TextView title_text = (TextView) findViewById(R.id.header_title);
        title_text.setText("项目日志");

        teamText = (TextView) findViewById(R.id.pl_sp);
        unbindButton1 = (Button) findViewById(R.id.pl_unbtn1);
        unbindButton2 = (Button) findViewById(R.id.pl_unbtn2);
        tipText = (TextView) findViewById(R.id.pl_tip);
        logList = (ListView) findViewById(R.id.pl_list);

        // Level "0" hides unbindButton1, the button that opens NewPLClickListener.
        if (AppConfig.getLevel(getApplicationContext()).equals("0")) {
            unbindButton1.setVisibility(Button.GONE);
        } else {
            unbindButton1.setVisibility(Button.VISIBLE);
        }
        // The preference file is per user, named "infos_" plus the user id.
        SharedPreferences sp = getApplicationContext().getSharedPreferences(
                "infos_" + AppConfig.getUserId(), Context.MODE_PRIVATE);
        String achi = sp.getString("achi", "");
        // For example, "a%%b%%c%%T1,T2" gives teamArr [T1, T2] and selects T1. If there are fewer
        // than four "%%" parts, the index throws, the selection is cleared and the label is
        // emptied. An empty or one-character value leaves selectedTeam null.
        if (achi.length() > 1) {
            try {
                achi = achi.split("%%")[3];
                teamArr = achi.split(",");
                selectedTeam = teamArr[0];
                teamText.setText(teamArr[0]);
            } catch (Exception e) {
                selectedTeam = null;
                teamText.setText("");
            }
        }

        teamText.setOnClickListener(new TeamDialogClickListener2(this));

        unbindButton2.setOnClickListener(new JobFetchClickListener(this));
        unbindButton1.setOnClickListener(new NewPLClickListener(this));
        logList.setOnItemClickListener(new ProjectOpenListener(this));
    }
}
