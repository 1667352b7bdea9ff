package cn.gartador.more;

import android.view.View;
import android.widget.AdapterView;

final class GroupItemClickListener implements AdapterView.OnItemClickListener {
	final offlinefileActivity activity;

	GroupItemClickListener(offlinefileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent,
			View view, int position, long id) {
		try {
			// Entries containing "{部门}" are ignored and leave the dialog open.
			if (((String) this.activity.finalList
					.get(position)).indexOf("{部门}") == -1) {
				String current = this.activity.tgLayLabel
						.getText().toString();
				this.activity.listDialog
						.dismiss();
				this.activity.listDialog = null;
				// The label runs from index 12 up to the first "-", so "12345678901 abc-x" gives
				// "abc". A missing "-" throws, and the exception is swallowed.
				if (!current
						.equals(((String) this.activity.finalList
								.get(position))
								.substring(
										12,
										((String) this.activity.finalList
												.get(position)).indexOf("-")))) {
					this.activity.tgLayLabel
							.setText(((String) this.activity.finalList
									.get(position)).substring(
									12,
									((String) this.activity.finalList
											.get(position)).indexOf("-")));
					// retryCount takes the chosen position.
					this.activity.retryCount = position;
				}
			}
		} catch (Exception e) {
		}
	}
}
