package cn.gartador.more;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.valvara.gartador.dialog.DialogUtil;
import cn.valvara.gartador.service.ReceiveMessage;

import java.util.ArrayList;

/**
 * 发表商讯：标题、内容、类型(1..4)与截止日期，经 SendInfoThread 以 uploadinfo 提交。
 */
public class shsendActivity extends Activity {
	EditText titleEdit;
	EditText contentEdit;
	TextView typeView;
	TextView tagView;
	AlertDialog typeDialog;
	ArrayList typeList;
	/**
	 * 0 until a type is picked; TypeItemClickListener sets 1..4
	 */
	int typeIndex = 0;
	/**
	 * the deadline as "y-m-d", null until DatePickerConfirmListener sets it
	 */
	String typeValue;
	ProgressDialog progressDialog;
	Handler handler = new Handler();

	// 商讯文字不能带分隔用的特殊字符
	static boolean isValidText(String text) {
		return text.indexOf("#") == -1 && text.indexOf("'") == -1
				&& text.indexOf("\"") == -1 && text.indexOf("~") == -1
				&& text.indexOf("|") == -1 && text.indexOf("$") == -1;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sh_send);
		progressDialog = DialogUtil.createProgressDialog(this, "发表商讯", "正在发送商讯,请稍后...");
		TextView headerTitle = (TextView) findViewById(R.id.header_title);
		headerTitle.setText("发表商讯");
		Button backButton = (Button) findViewById(R.id.filter);
		backButton.setText("返回");
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new FinishClickListener3(this));

		titleEdit = (EditText) findViewById(R.id.sh_send_title);
		contentEdit = (EditText) findViewById(R.id.sh_send_content);
		typeView = (TextView) findViewById(R.id.sh_send_type);
		tagView = (TextView) findViewById(R.id.sh_send_date);

		typeList = new ArrayList();
		typeList.add("供应信息");
		typeList.add("求购信息");
		typeList.add("合作信息");
		typeList.add("招商信息");
		ListView types = new ListView(this);
		types.setAdapter(new TeamListAdapter(this));
		types.setOnItemClickListener(new TypeItemClickListener(this));
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("选择类型");
		builder.setView(types);
		typeDialog = builder.create();

		typeView.setOnClickListener(new ShowDialogClickListener(this));
		tagView.setOnClickListener(new DatePickerClickListener(this));
		Button sendButton = (Button) findViewById(R.id.sh_send_btn);
		sendButton.setOnClickListener(new SendClickListener(this));
		ReceiveMessage.openActivities.put("sh_send", this);
	}

	@Override
	protected void onDestroy() {
		ReceiveMessage.openActivities.remove("sh_send");
		super.onDestroy();
	}
}
