package cn.gartador.more;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import cn.valvara.gartador.R;

/**
 * Checks or unchecks a member in ctgActivity's picker: teamEntries keeps "phone(name)", teamValues the row.
 */
final class ReminderMemberCheckListener implements AdapterView.OnItemClickListener {
	final ctgActivity activity;

	ReminderMemberCheckListener(ctgActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		String item = (String) this.activity.listItems.get(position);
		if (item.indexOf("{部门}") == -1) {
			String name = item.substring(12, item.indexOf("-"));
			String phone = item.substring(0, 11);
			if (this.activity.teamEntries.contains(phone + "(" + name + ")")) {
				this.activity.teamEntries.remove(phone + "(" + name + ")");
				this.activity.teamValues.remove(position + "");
				((ImageView) view.findViewById(R.id.fmem_item_cb)).setBackgroundResource(R.drawable.nocheck);
			} else {
				this.activity.teamEntries.add(phone + "(" + name + ")");
				this.activity.teamValues.add(position + "");
				((ImageView) view.findViewById(R.id.fmem_item_cb)).setBackgroundResource(R.drawable.checked);
			}
		}
	}
}
