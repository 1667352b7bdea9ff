/*
 * Toggles a tapped member in and out of the selection and ignores department rows. Two lists are
 * kept in step: backTeamList holds "phone(name)" keys and teamList holds the row position as a
 * string. The row's check image is switched to match.
 */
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

	MemberCheckListener(tgActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long l) {
		if (this.activity.displayList.get(position)
				.indexOf("{部门}") == -1) {
			// The name runs from offset 12 up to the first "-", and the phone is the first 11
			// characters, so "12345678901 Tom-x" gives the key "12345678901(Tom)".
			String name = this.activity.displayList.get(position)
					.substring(
							12,
							this.activity.displayList.get(position)
									.indexOf("-"));
			String phone = this.activity.displayList.get(position)
					.substring(0, 11);
			
			Log.i("TAG","PHONE"+phone);
			Log.i("TAG","NAME"+name);
			
			if (this.activity.backTeamList.contains(phone + "(" + name + ")")) {
				this.activity.backTeamList.remove(phone + "(" + name + ")");
				// Passing a String calls remove(Object), which deletes that position entry rather
				// than the element at that index.
				this.activity.teamList.remove(position + "");
				((ImageView) view.findViewById(R.id.fmem_item_cb))
						.setBackgroundResource(R.drawable.nocheck);
			} else {
				this.activity.backTeamList.add(phone + "(" + name + ")");
				this.activity.teamList.add(position + "");
				((ImageView) view.findViewById(R.id.fmem_item_cb))
						.setBackgroundResource(R.drawable.checked);
			}
		}
	}
}
