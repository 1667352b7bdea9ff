/*
 * Confirms the owner's date picker choice, writes it as yyyy-MM-dd into dateView and dateText, and
 * reloads data for that date.
 */
package cn.gartador.chat;

import android.content.DialogInterface;

final class DateSetListener implements DialogInterface.OnClickListener{

	final LTActivity owner;
	DateSetListener(LTActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		int year = this.owner.datePicker.getYear();
		int month = this.owner.datePicker.getMonth();
		int day = this.owner.datePicker.getDayOfMonth();
		String ms;
		String ds;
		// DatePicker months are zero-based, so 1 is added before padding; e.g. month 8 and day 5
		// give -09-05 after the year.
		if (month + 1 < 10) {
			ms = "0" + (month + 1);
		} else {
			ms = "" + (month + 1);
		}
		if (day < 10) {
			ds = "0" + day;
		} else {
			ds = "" + day;
		}
		this.owner.dateView.setText(year + "-" + ms + "-" + ds);
		this.owner.dateText = this.owner.dateView.getText().toString().trim();
		// The map view reloads department data; otherwise member data for the current phone is
		// reloaded.
		if (this.owner.mapLayout.isShown()){
			this.owner.startDepartmentFetch(this.owner.phone,this.owner.dateText,this.owner.department);
		}else{
		    this.owner.startMemberLoad(this.owner.phone, this.owner.dateText);
		}
	}
}
