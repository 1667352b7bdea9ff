/*
 * Opens a deadline dialog that holds a DatePicker inflated from self_item. The confirm button
 * hands off to DatePickerConfirmListener, which reads the picker through this listener's
 * datePicker field. The cancel button only closes the dialog.
 */
package cn.gartador.more;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import cn.valvara.gartador.R;

final class DatePickerClickListener implements View.OnClickListener {
	DatePicker datePicker;
	final shsendActivity activity;

	DatePickerClickListener(shsendActivity sendActivity) {
		activity = sendActivity;
	}

	@Override
	public final void onClick(View view) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
		builder.setIcon(R.drawable.icon);
		builder.setTitle("截止日期" );
		LayoutInflater inflater = LayoutInflater.from(this.activity);
		View contentView = inflater.inflate(R.layout.self_item,
				null);
		// Each click replaces this field, so the confirm listener reads the picker of the dialog
		// currently shown.
		this.datePicker = ((DatePicker) contentView
				.findViewById(R.id.datePicker1));
		builder.setView(contentView);
		builder.setPositiveButton("确定" , new DatePickerConfirmListener(this));
		builder.setNegativeButton("取消" , null);
		builder.show();
	}
}
