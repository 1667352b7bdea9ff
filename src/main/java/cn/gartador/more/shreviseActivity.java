package cn.gartador.more;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.valvara.gartador.R;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

import java.util.ArrayList;

/**
 * 修改我的名片：读取自己的名片(getman)列出 姓名/性别/城市/行业/职位/公司/网址/简介，
 * 城市(地址)、公司、网址三项可改，确定后以 addman 保存。
 */
public class shreviseActivity extends Activity {
	ArrayList<String> cardItems = new ArrayList<String>();
	ReviseItemAdapter adapter;
	Handler handler = new Handler();
	int cardId = -1;

	// getman: index 2 name, 3 sex, 4 company, 7 intro, 8 web, 10 industry, 20 address, 23 position
	final void loadCard() {
		String response = ServerApi.submitBusiness("getman",
				"&manid=" + CodeCipher.encodeOrNull(String.valueOf(cardId)));
		final ArrayList<String> items = new ArrayList<String>();
		try {
			response = CodeCipher.decode(response);
			if (response.startsWith("OK|")) {
				String[] fields = response.split("\\|")[1].split("~~", -1);
				items.add(fields[2]);
				items.add(fields[3]);
				items.add(fields[20]);
				items.add(fields[10]);
				items.add(fields[23]);
				items.add(fields[4]);
				items.add(fields[8]);
				items.add(fields[7]);
			}
		} catch (Exception e) {
			Log.e("sh_revise", "err", e);
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (items.size() == 0) {
					Toast.makeText(getApplicationContext(), "获取名片失败", Toast.LENGTH_SHORT).show();
					return;
				}
				cardItems.clear();
				cardItems.addAll(items);
				adapter.notifyDataSetChanged();
			}
		});
	}

	// 保存公司名称、地址、网址
	final void saveCard() {
		String response = ServerApi.submitBusiness("addman",
				"&cpname=" + CodeCipher.encodeOrNull(cardItems.get(5))
				+ "&cpadd=" + CodeCipher.encodeOrNull(cardItems.get(2))
				+ "&cpweb=" + CodeCipher.encodeOrNull(cardItems.get(6)));
		final String result = response == null ? "" : CodeCipher.decode(response);
		Log.d("sh_revise", "修改名片返回:" + result);
		handler.post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(getApplicationContext(),
						result.startsWith("OK") ? "修改成功" : "修改失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	final void editItem(final int position) {
		// only the city (address), company and web rows can be changed
		if (position != 2 && position != 5 && position != 6 || position >= cardItems.size()) {
			return;
		}
		final EditText input = new EditText(this);
		input.setText(cardItems.get(position));
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("修改");
		builder.setView(input);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				String text = input.getText().toString();
				if (text.length() == 0 || !shsendActivity.isValidText(text)) {
					Toast.makeText(getApplicationContext(), "内容为空或带有不可用的特殊字符", Toast.LENGTH_SHORT).show();
					return;
				}
				cardItems.set(position, text);
				adapter.notifyDataSetChanged();
				new Thread() {
					@Override
					public void run() {
						saveCard();
					}
				}.start();
			}
		});
		builder.setNegativeButton("取消", null);
		builder.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sh_revise);
		((TextView) findViewById(R.id.header_title)).setText("修改名片");
		Button backButton = (Button) findViewById(R.id.filter);
		backButton.setText("返回");
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new CloseActivityListener(this));
		ListView list = (ListView) findViewById(R.id.sh_revise_list);
		adapter = new ReviseItemAdapter(this);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				editItem(position);
			}
		});
		cardId = getApplicationContext().getSharedPreferences("sh_info_" + AppConfig.getUserId(), Context.MODE_PRIVATE).getInt("id", -1);
		new Thread() {
			@Override
			public void run() {
				loadCard();
			}
		}.start();
	}
}
