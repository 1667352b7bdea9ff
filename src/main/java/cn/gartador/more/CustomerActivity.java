package cn.gartador.more;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.gartador.chat.ChatActivity;
import cn.gartador.chat.ChatMessage;
import cn.valvara.gartador.R;
import cn.valvara.gartador.db.JinStore;
import cn.valvara.gartador.friend.FileScreens;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;

import java.util.ArrayList;

/**
 * 客服中心 (customer service): my customer-service conversations ("JustForSystem"), delete one
 * (context menu "删除客服消息"), the two service wap pages, and a status reload.
 */
public class CustomerActivity extends Activity {
	Handler handler = new Handler();
	ArrayList messages = new ArrayList();
	ArrayList<String> serviceNames = new ArrayList<String>();
	ArrayList<String> servicePhones = new ArrayList<String>();
	ArrayList<String> rows = new ArrayList<String>();
	BaseAdapter adapter;
	BaseAdapter popAdapter;
	PopupWindow popup;
	TextView comeView;
	ListView listView;
	boolean popupEnabled = true;
	boolean firstShow = true;
	boolean foreground = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer);
		AppConfig.recordFeatureUse("客服中心", getApplicationContext());
		TextView title = (TextView) findViewById(R.id.header_title);
		String version = getIntent().getStringExtra("ordername");
		title.setText(version != null ? "客服中心 " + version : "客服中心");
		Button back = (Button) findViewById(R.id.filter);
		back.setText("返回");
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(new CloseActivityClickListener2(this));
		comeView = (TextView) findViewById(R.id.title_come);
		findViewById(R.id.title_cimg).setOnClickListener(new CustomerActionClickListener(this));
		findViewById(R.id.main_titleclay).setOnClickListener(new CustomerActionAltClickListener(this));
		findViewById(R.id.customer_wap0).setOnClickListener(new OpenWapZeroListener(this));
		findViewById(R.id.customer_wap1).setOnClickListener(new OpenWapOneListener(this));
		findViewById(R.id.customer_reload).setOnClickListener(new ReloadClickListener(this));

		listView = (ListView) findViewById(R.id.customer_list);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows);
		listView.setAdapter(adapter);
		listView.setOnCreateContextMenuListener(new ContextMenuCreator(this));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				openConversation(position);
			}
		});
		loadServiceList();
		ReceiveMessage.openActivities.put("customer", this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ReceiveMessage.openActivities.remove("customer");
	}

	@Override
	protected void onStart() {
		super.onStart();
		foreground = true;
		messages = ReceiveMessage.loadMembersList("0", "0", "0", this);
		handler.post(new UnreadCountUpdater2(this));
	}

	@Override
	protected void onStop() {
		super.onStop();
		foreground = false;
	}

	// 读取与客服的会话记录
	final void loadServiceList() {
		serviceNames.clear();
		servicePhones.clear();
		rows.clear();
		JinStore store = new JinStore(getApplicationContext());
		store.open();
		Cursor cursor = store.queryAll();
		while (cursor.moveToNext()) {
			if ("JustForSystem".equals(cursor.getString(0)) && !servicePhones.contains(cursor.getString(1))) {
				servicePhones.add(cursor.getString(1));
				serviceNames.add(cursor.getString(5));
				rows.add("[" + cursor.getString(4) + "]" + cursor.getString(5));
			}
		}
		cursor.close();
		store.close();
		handler.post(new AdapterRefreshTask(this));
	}

	final void openConversation(int position) {
		Bundle bundle = new Bundle();
		bundle.putString("KEY_GroupName", "JustForSystem");
		bundle.putString("KEY_Name", "[客服在线]" + serviceNames.get(position));
		bundle.putString("KEY_Phone", servicePhones.get(position));
		bundle.putString("KEY_Member_group", "0");
		bundle.putString("KEY_team_service", "s3");
		Intent intent = new Intent(getApplicationContext(), ChatActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		if (item.getItemId() == 0) {
			int position = ((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position;
			String phone = servicePhones.get(position);
			new SaveCustomerMessageThread(this, phone).start();
			JinStore store = new JinStore(getApplicationContext());
			store.open();
			store.deleteByTeamAndSelf("JustForSystem", phone);
			store.close();
			servicePhones.remove(position);
			serviceNames.remove(position);
			rows.remove(position);
			handler.post(new AdapterRefreshTask(this));
		}
		return super.onContextItemSelected(item);
	}

	// 重新登录取得最新状态，再刷新列表
	static void reloadMembers(CustomerActivity activity) {
		new FetchStatusThread(activity).start();
		activity.loadServiceList();
	}

	// 显示或关闭未读信息弹出列表
	static void showMenu(CustomerActivity activity, View anchor) {
		if (activity.popupEnabled) {
			activity.messages = ReceiveMessage.loadMembersList("0", "0", "0", activity);
			activity.handler.post(new UnreadCountUpdater2(activity));
			View popView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.pop, null);
			if (activity.popup == null) {
				activity.popupEnabled = false;
				ListView popList = (ListView) popView.findViewById(R.id.pop_list);
				Button cancel = (Button) popView.findViewById(R.id.pop_cancel);
				cancel.setOnClickListener(new PopupCloseClickListener(activity));
				ArrayList<String> texts = new ArrayList<String>();
				for (Object o : activity.messages) {
					ChatMessage msg = (ChatMessage) o;
					texts.add(msg.getNick() + "来了" + msg.getType() + "条信息");
				}
				activity.popAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, texts);
				popList.setAdapter(activity.popAdapter);
			}
			activity.popup = FileScreens.showPopup(activity, popView, anchor, new PopupDismissListener6(activity));
		} else if (activity.popup != null) {
			activity.popup.dismiss();
			activity.popup = null;
		}
	}

	static void enablePopup(CustomerActivity activity) {
		activity.popupEnabled = true;
	}

	static void clearPopAdapter(CustomerActivity activity) {
		activity.popAdapter = null;
	}

	static void clearPopup(CustomerActivity activity) {
		activity.popup = null;
	}

	static void prepareExit(CustomerActivity activity) {
		activity.firstShow = true;
	}

	static void dismissDialog(DialogInterface dialog) {
		FileScreens.setShowing(dialog, true);
	}

	// 异地登陆提示
	static void showRemoteLoginDialog(CustomerActivity activity) {
		if (activity.foreground) {
			Thread thread = new TimeoutWatchdogThread(activity);
			boolean start = activity.firstShow;
			activity.firstShow = false;
			FileScreens.showLoginElsewhere(activity, thread, new ConfirmDismissListener(activity, thread), start, false);
		} else {
			activity.finish();
		}
	}
}
