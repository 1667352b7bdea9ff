/*
 * Toggles a member row's selection when tapped. Department header rows, whose text contains
 * "{部门}", ignore taps. The row text is taken from memberNameList at the tapped position, so that
 * list must match the adapter's row order.
 */
package cn.valvara.gartador.member;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import cn.valvara.gartador.R;

final class MemberItemClickListener implements AdapterView.OnItemClickListener {
	MemberItemClickListener(BuildMemberListRunnable listBuilder) {
		this.listBuilder = listBuilder;

	}

	@Override
	public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
		//position就是index
		String content = listBuilder.loader.activity.memberNameList.get(position);
		if (content.indexOf("{部门}") != -1)
			return;
		// The position is kept as a string in selectedIndexes: added on the first tap and removed
		// on the next.
		String p_s = String.valueOf(position);
		if (!listBuilder.loader.activity.selectedIndexes.contains(p_s))
            //将点击的item index添加到selectedIndexes中
			listBuilder.loader.activity.selectedIndexes.add(p_s);
		else
			listBuilder.loader.activity.selectedIndexes.remove(p_s);

		int status1 = content.indexOf("{");
		int status2 = content.indexOf("}");
		int phone1 = content.indexOf("(");
		int phone2 = content.indexOf(")");
		// The id is the text before the first "(", so for "abc(x){在线}" it is "abc". It is toggled
		// in selectedIds, which CreateGroupThread later joins, and the row's check image is
		// switched to match.
		String phone = content.substring(0, phone1);
		Log.i("TAG", "PHONE" + phone);
		if (listBuilder.loader.activity.selectedIds.contains(phone)) {
			listBuilder.loader.activity.selectedIds.remove(phone);
			Log.i("TAG", "if" + listBuilder.loader.activity.selectedIds);
			final ImageView cb = (ImageView) view.findViewById(R.id.check);
			cb.setImageResource(R.drawable.nocheck);
		} else {
			listBuilder.loader.activity.selectedIds.add(phone);
			Log.i("TAG", "else" + listBuilder.loader.activity.selectedIds);
			final ImageView cb = (ImageView) view.findViewById(R.id.check);
			cb.setImageResource(R.drawable.checked);
		}
	}

	final BuildMemberListRunnable listBuilder;
}
