package cn.gartador.more;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import cn.valvara.gartador.R;

/**
 * 点选成员
 */
final class MemberCheckListener implements AdapterView.OnItemClickListener {

	final tgActivity activity;

	MemberCheckListener(tgActivity tgactivity) {
		this.activity = tgactivity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long l) {
		// Entries with the {部门} marker are not selectable. Others hold an 11-character phone, one
		// separator, then the name up to the first '-'.
		if (this.activity.displayList.get(position)
				.indexOf("{部门}") == -1) {
			String s8 = this.activity.displayList.get(position)
					.substring(
							12,
							this.activity.displayList.get(position)
									.indexOf("-"));
			String phone = this.activity.displayList.get(position)
					.substring(0, 11);
			
			Log.i("TAG","PHONE"+phone);
			Log.i("TAG","NAME"+s8);
			
			// A member is keyed as phone(name) in backTeamList and by its position string in
			// teamList. A click toggles both, together with the checkbox image.
			if (this.activity.backTeamList.contains(phone + "(" + s8 + ")")) {
				this.activity.backTeamList.remove(phone + "(" + s8 + ")");
				this.activity.teamList.remove(position + "");
				((ImageView) view.findViewById(R.id.fmem_item_cb))
						.setBackgroundResource(R.drawable.nocheck);
			} else {
				this.activity.backTeamList.add(phone + "(" + s8 + ")");
				this.activity.teamList.add(position + "");
				((ImageView) view.findViewById(R.id.fmem_item_cb))
						.setBackgroundResource(R.drawable.checked);
			}
		}
	}
}
