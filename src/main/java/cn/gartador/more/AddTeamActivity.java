package cn.gartador.more;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.valvara.gartador.util.AppConfig;

import java.util.ArrayList;

/**
 * 贵宾账号 (VIP account): log in with a VIP account (SubmitVipLogin), then add a sub-team with its
 * administrator phone, password and message quota (SubmitVipAddTeam).
 */
public class AddTeamActivity extends Activity {
	Handler handler = new Handler();
	RelativeLayout loginLayout, addLayout;
	EditText vipEdit, psEdit;
	TextView loginErrText, conErrText;
	TextView upText1, upText2, upText3;
	EditText editField1, editField2, editField3, editField4, editField5, editField6;
	String unusedText1, unusedText2, unusedText3, unusedText4, unusedText5, unusedText6;
	ArrayList<String> teamNames = new ArrayList<String>();
	String[] teamCodes;
	View teamListView;
	AlertDialog dialog;
	int[] itemIcons = { R.drawable.mm000, R.drawable.mm001, R.drawable.mm002, R.drawable.mm003,
			R.drawable.mm004, R.drawable.mm005, R.drawable.mm006, R.drawable.mm007, R.drawable.mm008,
			R.drawable.mm009, R.drawable.mm010, R.drawable.mm011, R.drawable.mm012, R.drawable.mm013,
			R.drawable.mm014, R.drawable.mm015, R.drawable.mm016, R.drawable.mm017, R.drawable.mm018,
			R.drawable.mm019, R.drawable.mm020, R.drawable.mm021, R.drawable.mm022, R.drawable.mm023,
			R.drawable.mm024 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addteam);
		((TextView) findViewById(R.id.header_title)).setText("贵宾账号");
		Button back = (Button) findViewById(R.id.filter);
		back.setText("返回");
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(new FinishActivityClickListener(this));
		loginLayout = (RelativeLayout) findViewById(R.id.at_login_lay);
		addLayout = (RelativeLayout) findViewById(R.id.at_add_lay);
		vipEdit = (EditText) findViewById(R.id.at_vip);
		psEdit = (EditText) findViewById(R.id.at_ps);
		loginErrText = (TextView) findViewById(R.id.at_login_err);
		conErrText = (TextView) findViewById(R.id.at_con_err);
		upText1 = (TextView) findViewById(R.id.at_up1);
		upText2 = (TextView) findViewById(R.id.at_up2);
		upText3 = (TextView) findViewById(R.id.at_up3);
		editField1 = (EditText) findViewById(R.id.at_edit1);
		editField2 = (EditText) findViewById(R.id.at_edit2);
		editField3 = (EditText) findViewById(R.id.at_edit3);
		editField4 = (EditText) findViewById(R.id.at_edit4);
		editField5 = (EditText) findViewById(R.id.at_edit5);
		editField6 = (EditText) findViewById(R.id.at_edit6);
		findViewById(R.id.at_login).setOnClickListener(new LoginClickListener(this));
		findViewById(R.id.at_add).setOnClickListener(new AddTeamClickListener(this));
		upText2.setOnClickListener(new TeamDialogOpenListener(this));
		addLayout.setVisibility(View.GONE);
		teamCodes = AppConfig.getIdenCode(3).split("#");
	}

	// 准备团队选择列表
	static void refreshTeamList(AddTeamActivity activity) {
		activity.teamListView = LayoutInflater.from(activity).inflate(R.layout.teamlist_back, null);
		ListView list = (ListView) activity.teamListView.findViewById(R.id.team_list);
		list.setAdapter(new TeamListAdapter3(activity));
		list.setOnItemClickListener(new TeamItemClickListener2(activity));
	}
}
