/*
 * Toggles a tapped member row in popupItems, the list the confirm listener later reads, then
 * refreshes teamAdapter; rows containing "{部门}" are ignored.
 */
package cn.gartador.more;

import android.view.View;
import android.widget.AdapterView;

/**
 * 成员列表 OnItemClickListener
 */
final class MemberItemClickListener implements AdapterView.OnItemClickListener {
	final WFSendActivity activity;

	MemberItemClickListener(WFSendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, final int position, long id) {
		String memberStr = (String) activity.memberList.get(position);
		int departMark = memberStr.indexOf("{部门}");
		try {
			// Only rows without the "{部门}" marker are selectable; a tap on a department row
			// changes no field.
			if (departMark == -1) {
				activity.selectedIndex = position;
				try {
					activity.tarName = WFSendActivity.getMemberName(activity, activity.selectedIndex);
				} catch (Exception e) {
					activity.tarName = "";
				}
				try {
					// A row "X~~7" splits into "X" and "7", so tagValue is "7"; a row without "~~"
					// throws here and tagValue becomes null.
					activity.tagValue = ((String) activity.memberList.get(activity.selectedIndex)).split("~~", -1)[1];
				} catch (Exception e) {
					activity.tagValue = null;
				}
				// The key is tarName, "###", tagValue, for example "A###7"; a second tap on the
				// same row finds that key and removes it, so taps alternate between add and
				// remove. A null tagValue is appended as "null".
				if (activity.popupItems.contains(new StringBuilder(String.valueOf(activity.tarName))
						.append("###").append(activity.tagValue).toString()))
					activity.popupItems
							.remove(new StringBuilder(String.valueOf(activity.tarName)).append("###")
									.append(activity.tagValue).toString());
				else
					activity.popupItems
							.add(new StringBuilder(String.valueOf(activity.tarName)).append("###")
									.append(activity.tagValue).toString());
				activity.teamAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
		}
	}
}
