package cn.valvara.gartador.member;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.gartador.chat.ChatMessage;
import cn.valvara.gartador.R;
import cn.valvara.gartador.dialog.ActivityNames;

/**
 * The unread popup of LinShiActivity over activity.cloneMemberList (ReceiveMessage's entries: nick =
 * team, content = conversation, type = count, time = kind). A tap on a team (1), single (2) or
 * temporary group (3) entry closes the popup and opens that conversation.
 */
final class PopMemberAdapter extends BaseAdapter implements View.OnClickListener {
	final LinShiActivity activity;
	private Context context;

	PopMemberAdapter(LinShiActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	public final int getCount() {
		return activity.cloneMemberList == null ? 0 : activity.cloneMemberList.size();
	}

	public final Object getItem(int position) {
		return position;
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.pop_item, null);
		}
		ChatMessage cm = (ChatMessage) activity.cloneMemberList.get(position);
		TextView text = (TextView) convertView.findViewById(R.id.con_msg);
		if (cm.getTime().equals("2")) {
			text.setText(cm.getNick() + "的"
					+ cm.getContent().substring(12, cm.getContent().indexOf(")")) + "来了"
					+ cm.getType() + "条信息");
		} else if (cm.getTime().equals("3")) {
			text.setText(cm.getNick() + "的" + cm.getContent() + " [组] 来了" + cm.getType() + "条信息");
		} else {
			text.setText(cm.getNick() + "来了" + cm.getType() + "条信息");
		}
		View row = convertView.findViewById(R.id.con_lay);
		row.setTag(position);
		row.setOnClickListener(this);
		return convertView;
	}

	public final void onClick(View v) {
		ChatMessage cm = (ChatMessage) activity.cloneMemberList.get((Integer) v.getTag());
		String kind = cm.getTime();
		if (activity.mPopupWindow != null) {
			activity.mPopupWindow.dismiss();
		}
		if (!kind.equals("1") && !kind.equals("2") && !kind.equals("3")) {
			return;
		}
		activity.cloneMemberList.remove(cm);
		Bundle b = new Bundle();
		b.putString("KEY_GroupName", cm.getNick());
		if (kind.equals("2")) {
			b.putString("KEY_Name", cm.getContent().substring(12, cm.getContent().indexOf(")")));
			b.putString("KEY_Phone", cm.getContent().substring(0, 11));
			b.putString("KEY_Member_group", "0");
		} else {
			b.putString("KEY_Name", kind.equals("1") ? cm.getNick() : cm.getContent());
			b.putString("KEY_Phone", "1");
			b.putString("KEY_Member_group", kind.equals("1") ? "0" : cm.getContent());
		}
		b.putString("KEY_team_service", LinShiActivity.getGroup_name(cm.getNick()));
		Intent intent = new Intent(ActivityNames.chatActivity);
		intent.putExtras(b);
		activity.startActivity(intent);
	}
}
