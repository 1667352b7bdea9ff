/*
 * Switches LTActivity between its map view and the list view with hour-range controls. Closing the
 * map restores the hour fields and hides statusText and xLayout; opening it fills missing query
 * values with defaults and starts a department fetch.
 */
package cn.gartador.chat;

import android.util.Log;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;

import cn.valvara.gartador.util.AppConfig;

final class ToggleSearchListener implements View.OnClickListener {
	final LTActivity owner;
	
	ToggleSearchListener(LTActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View v) {
		if (this.owner.mapLayout.isShown()) {
			this.owner.mapLayout.setVisibility(View.GONE);
			this.owner.headerButton.setText("前往室内");
			this.owner.startHourText.setVisibility(View.VISIBLE);
			this.owner.t4Text.setVisibility(View.VISIBLE);
			this.owner.endHourText.setVisibility(View.VISIBLE);
			this.owner.statusText.setVisibility(View.GONE);
			this.owner.xLayout.setVisibility(View.GONE);
		} else {
			Log.d("ibea_th", "p:" + this.owner.phone + " d:" + this.owner.dateText
					+ " bm:" + this.owner.department + " n:" + this.owner.memberName);
			// If any one of phone, date, department or name is null, all four are reset together:
			// the current user id, today's date as yyyy-MM-dd, the configured department and
			// AppConfig.getBgPath as the name, which also show in the UI.
			if (this.owner.phone == null || this.owner.dateText == null
					|| this.owner.department == null || this.owner.memberName == null) {
				this.owner.phone = AppConfig.getUserId();
				this.owner.dateText = new SimpleDateFormat("yyyy-MM-dd")
						.format(new Date());
				this.owner.department = AppConfig.getDepartment(this.owner.getApplicationContext());
				this.owner.memberName = AppConfig.getBgPath();
				this.owner.nameText.setText(this.owner.memberName);
				this.owner.dateView.setText(this.owner.dateText);
			}
			this.owner.startDepartmentFetch(this.owner.phone, this.owner.dateText, this.owner.department);
		}
	}
}
