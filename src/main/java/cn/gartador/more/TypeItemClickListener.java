/*
 * Item click in the type dialog. It shows the chosen entry in typeView in black and stores its
 * info type in typeIndex for SendClickListener and SendInfoThread. Then it dismisses typeDialog.
 */
package cn.gartador.more;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

final class TypeItemClickListener implements AdapterView.OnItemClickListener {
	final shsendActivity activity;

	TypeItemClickListener(shsendActivity sendActivity) {
		activity = sendActivity;
	}

	@Override
	public final void onItemClick(
			AdapterView<?> parent, View view,
			int position, long id) {
		this.activity.typeView.setTextColor(Color.BLACK);
		this.activity.typeView
				.setText((CharSequence) this.activity.typeList
						.get(position));
		// list positions map to info types 1..4
		switch (position) {
		// Positions past 3 leave typeIndex unchanged, so either an earlier choice or 0 stays.
		case 0:
			this.activity.typeIndex = 1;
			break;
		case 1:
			this.activity.typeIndex = 2;
			break;
		case 2:
			this.activity.typeIndex = 3;
			break;
		case 3:
			this.activity.typeIndex = 4;
			break;
		}
		try {
			this.activity.typeDialog.dismiss();
		} catch (Exception e) {
		}
	}
}
