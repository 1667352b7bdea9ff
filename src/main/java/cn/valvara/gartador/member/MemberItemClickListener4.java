/*
 * Opens a conversation with the member whose row icon was tapped. If the row is the current user,
 * it opens SelfActivity instead.
 */
package cn.valvara.gartador.member;

import android.content.Intent;
import android.view.View;

import cn.valvara.gartador.main.SelfActivity;
import cn.valvara.gartador.util.AppConfig;

final class MemberItemClickListener4 implements View.OnClickListener {
	private final int position;
	final MemberAdapter adapter;
	
	MemberItemClickListener4(MemberAdapter adapter,int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		// The entry is read again at click time, so it reflects displayList as it is now, not as
		// it was when the row was drawn.
		String entry = (String) adapter.activity.displayList.get(position);
		int nameStart = entry.indexOf("(");
		int nameEnd = entry.indexOf(")");
		// The display name is the text inside the first pair of parentheses, e.g.
		// "13812345678(Ann)..." gives "Ann".
		String nameStr = entry.substring(nameStart + 1, nameEnd);

		// The id is taken as the first 11 characters, which requires every member entry to start
		// with an 11-character id.
		String phone = entry.substring(0, 11);

		// Only an id different from AppConfig.getUserId() opens MemberImActivity, with the id and
		// name as extras.
		if (!phone.equals(AppConfig.getUserId())) {
			Intent intent = new Intent(adapter.activity, MemberImActivity.class);
			intent.putExtra("KEY_Phone", phone);
			intent.putExtra("KEY_name", nameStr);
			adapter.activity.startActivity(intent);
		}

		else {
			Intent intent = new Intent(adapter.activity, SelfActivity.class);
			adapter.activity.startActivity(intent);
		}
	}
}
