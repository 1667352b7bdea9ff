package cn.valvara.gartador.member;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valvara.gartador.R;

/**
 * The temporary group's members (activity.items), each "phone(name)[icon-sign...{status}": the
 * avatar by its icon number, grey while hidden or offline, the name and the status.
 */
final class LinShiMemberAdapter extends BaseAdapter {
	final LinShiActivity activity;
	private Context context;

	LinShiMemberAdapter(LinShiActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	public final int getCount() {
		return activity.items.size();
	}

	public final Object getItem(int position) {
		return activity.items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.member_item, null);
		}
		ImageView avatar = (ImageView) convertView.findViewById(R.id.memberImage);
		TextView nameText = (TextView) convertView.findViewById(R.id.memberPhone);
		TextView signText = (TextView) convertView.findViewById(R.id.memberqian);
		convertView.findViewById(R.id.memberName).setVisibility(View.GONE);
		convertView.findViewById(R.id.membertext).setVisibility(View.GONE);
		convertView.findViewById(R.id.mMember).setVisibility(View.GONE);
		String entry = (String) activity.items.get(position);
		String status = entry.substring(entry.indexOf("{") + 1, entry.indexOf("}"));
		nameText.setText(entry.substring(entry.indexOf("(") + 1, entry.indexOf(")")));
		signText.setText(status);
		int icon;
		try {
			int imageBegin = entry.indexOf(")[");
			icon = activity.headResource[Integer.parseInt(entry.substring(imageBegin + 2,
					entry.indexOf("-", imageBegin)))];
		} catch (Exception e) {
			icon = activity.headResource[1];
		}
		if (status.equals("隐身") || status.equals("离线")) {
			avatar.setImageDrawable(LinShiActivity.toGrayDrawable(BitmapFactory
					.decodeResource(avatar.getResources(), icon)));
		} else {
			avatar.setImageResource(icon);
		}
		return convertView;
	}
}
