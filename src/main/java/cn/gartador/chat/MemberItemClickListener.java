/*
 * Acts on a pick from LTActivity's shared choice list according to the owner's mode, set by the
 * mode button listeners before the list opened. Mode 1 picks a member and reloads data, modes 3
 * and 4 set the start or end hour and refilter points, mode 5 starts a query, and mode 6 pages
 * through mpNames or filters sensors.
 */
package cn.gartador.chat;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import cn.valvara.gartador.util.StringSlices;

final class MemberItemClickListener implements AdapterView.OnItemClickListener{
	final LTActivity owner;
	
	MemberItemClickListener(LTActivity owner) {
		this.owner = owner;
	}
	
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		Log.d("CST", "po:" + this.owner.choiceList.get(position));
		String entry = this.owner.choiceList.get(position);
		// Entries containing {部门} act as headers: the dialog stays open and nothing changes.
		if (entry.indexOf("{部门}") == -1) {
			try {
				this.owner.choiceDialog.dismiss();
			} catch (Exception e) {
			}
			if (this.owner.mode == 1) {
				// Text before ~~ becomes the phone; the text after it supplies memberName and
				// department.
				String[] data = entry.split("~~", -1);
				this.owner.memberName = StringSlices.substringBefore(data[1], "（");
				this.owner.department = StringSlices.substringAfter(StringSlices.substringBefore(
						data[1], "）"), "—");
				this.owner.nameText.setText(this.owner.memberName);
				this.owner.phone = data[0];
				if (this.owner.mapLayout.isShown()) {
					this.owner.startDepartmentFetch(this.owner.phone, this.owner.dateText, this.owner.department);
				} else
					this.owner.startMemberLoad(this.owner.phone,this.owner.dateText);
			} else if (this.owner.mode == 3) {
				// An empty end field counts as 24; the start must be strictly lower, e.g. end 18
				// accepts 9 but rejects 18.
				int endHour = 0;
				if ((this.owner.endHourText.getText().toString() != null)
						&& (this.owner.endHourText.getText().toString().length() > 0))
					endHour = Integer.parseInt(this.owner.endHourText.getText().toString());
				else {
					endHour = 24;
				}
				if (endHour > Integer.parseInt(this.owner.choiceList.get(position))) {
					this.owner.startHourText.setText((CharSequence) this.owner.choiceList.get(position));
					LTActivity.filterPoiByTime(this.owner);
				} else {
					Toast.makeText(this.owner.getApplicationContext(),
							"时间格式不正确", Toast.LENGTH_SHORT).show();
				}
			} else if (this.owner.mode == 4) {
				// An empty start field counts as 0, and the chosen end must be strictly greater.
				int startHour = 0;
				if ((this.owner.startHourText.getText().toString() != null)
						&& (this.owner.startHourText.getText().toString().length() > 0))
					startHour = Integer
							.parseInt(this.owner.startHourText.getText().toString());
				else {
					startHour = 0;
				}
				if (startHour < Integer.parseInt(this.owner.choiceList.get(position))) {
					this.owner.endHourText.setText((CharSequence) this.owner.choiceList.get(position));
					LTActivity.filterPoiByTime(this.owner);
				} else {
					Toast.makeText(this.owner.getApplicationContext(),
							"时间格式不正确", Toast.LENGTH_SHORT).show();
				}
			} else if (this.owner.mode == 5) {
				LTActivity.startQuery(this.owner, this.owner.choiceList.get(position));
			} else if (this.owner.mode == 6) {
				String choice = this.owner.choiceList.get(position);
				// 上一幅 steps back one from selectedMpTag and any other 一幅 entry steps forward one.
				if (choice.indexOf("一幅") != -1) {
					// step to the previous or next entry of mpNames
					int curIndex = -1;
					for (int i = 0; i < this.owner.mpNames.size(); i++) {
						if (this.owner.mpNames.get(i)
								.equals(this.owner.selectedMpTag)) {
							if (choice.equals("上一幅"))
								curIndex = i - 1;
							else {
								curIndex = i + 1;
							}
							break;
						}
					}
					// Stepping past either end, or a tag missing from mpNames so curIndex stays
					// -1, changes nothing; e.g. three names with the tag at index 2 stepping
					// forward gives 3.
					if (curIndex < 0 || curIndex >= this.owner.mpNames.size())
						return;
					this.owner.selectedMpTag = this.owner.mpNames.get(curIndex);
					Log.d("ibeacon", "selmp:" + this.owner.selectedMpTag);
					try {
						this.owner.locatingDialog.show();
					} catch (Exception e) {
					}
					// DismissSearchRunnable closes the dialog shown above once the reload ends.
					new SearchThread(this).start();
				} else {
					this.owner.filterKey = this.owner.choiceList.get(position);
					this.owner.filterSensors(this.owner.filterKey);
				}
			}
		}
	}
}
