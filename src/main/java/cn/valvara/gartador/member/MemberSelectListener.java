/*
 * Toggles the selection of a member tapped in a pick list and updates that row's check image. Two
 * lists on the activity are kept: pendingList holds the positions, as strings, and is toggled on
 * every tap; selectedMembers holds ids. Ids already in memberNames are never added; a toast says
 * the member already exists.
 */
package cn.valvara.gartador.member;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import cn.valvara.gartador.R;

final class MemberSelectListener implements AdapterView.OnItemClickListener {
	final GroupListUpdater owner;

	MemberSelectListener(GroupListUpdater owner) {
		this.owner = owner;

	}

	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		int pos = position;

		// Positions are stored as strings, so contains and remove compare them by value; the same
		// tap that adds a position removes it the next time.
		if (!owner.adapter.activity.pendingList.contains(String.valueOf(pos))) {
			owner.adapter.activity.pendingList.add(String.valueOf(pos));
		} else {
			owner.adapter.activity.pendingList.remove(String.valueOf(pos));
		}
		String str = (String) owner.adapter.activity.memberAdapterList.get(pos);

		str.indexOf("{");
		str.indexOf("}");
		int startY = str.indexOf("(");
		str.indexOf(")");

		// The id is the text before the first "(", e.g. "13812345678(Ann)..." gives "13812345678".
		// An entry without "(" makes substring throw.
		String y = str.substring(0, startY); 
		Log.i("TAG", "PHONE" + y);

		if (owner.adapter.activity.memberNames.contains(y)) {
			Toast.makeText(owner.adapter.activity, "成员已存在",Toast.LENGTH_SHORT).show();
		}

		else if(!owner.adapter.activity.memberNames.contains(y)&& owner.adapter.activity.selectedMembers.contains(y)) {

			owner.adapter.activity.selectedMembers.remove(y);
			Log.i("TAG", "if" + owner.adapter.activity.selectedMembers + "newArray");
			ImageView iv = (ImageView) view.findViewById(R.id.check);
			iv.setImageResource(R.drawable.nocheck);
		}

		else {

			owner.adapter.activity.selectedMembers.add(y);
			Log.i("TAG", "else" + owner.adapter.activity.selectedMembers + "newArray");
			ImageView cv = (ImageView) view.findViewById(R.id.check);
			cv.setImageResource(R.drawable.checked);
		}

	}
}
