/*
 * Opens a chat with the person on one workflow row when the row's talk icon is tapped, using the
 * phone and name the adapter parsed from the entry. The group is the configured public team, and
 * its code from findCityCode is passed as the team service. A JinStore record for that team, phone
 * and name is saved before ChatActivity starts.
 */
package cn.gartador.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.gartador.chat.ChatActivity;
import cn.valvara.gartador.db.JinStore;
import cn.valvara.gartador.util.AppConfig;

final class WFInfoChatClickListener implements View.OnClickListener {
	WFInfoChatClickListener(WFInfoAdapter adapter, String phone, String name) {
		this.adapter = adapter;
		this.phone = phone;
		this.name = name;
	}

	public final void onClick(View view) {
		String ctype=adapter.activity.findCityCode(AppConfig.getPublicTeam(adapter.activity.getApplicationContext()));
		Intent intent = new Intent(adapter.activity.getApplicationContext(),
				ChatActivity.class);
		Bundle bundle = new Bundle();
		JinStore store = new JinStore(adapter.activity.getApplicationContext());
		store.open();
		store.saveRecord(AppConfig.getPublicTeam(adapter.activity.getApplicationContext()), phone, "0", "0",
				"无", name);
		bundle.putString("KEY_GroupName",AppConfig.getPublicTeam(adapter.activity.getApplicationContext()));
		bundle.putString("KEY_Name", name);
		bundle.putString("KEY_Phone", phone);
		bundle.putString("KEY_Member_group", "0");
		bundle.putString("KEY_team_service", ctype);
		intent.putExtras(bundle);
		store.close();
		adapter.activity.startActivity(intent);
	}
	private final String phone;
	private final String name;
	final WFInfoAdapter adapter;
}
