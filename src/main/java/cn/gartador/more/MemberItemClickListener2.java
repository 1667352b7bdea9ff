/*
 * Handles taps in the member dialog. Entries containing "{部门}" are ignored. For any other entry
 * the dialog is closed, and if the tapped name differs from spText, the name is shown, flag is set
 * to the position, and phoneNumber and logName are refreshed for it.
 */
package cn.gartador.more;

import android.view.View;
import android.widget.AdapterView;

final class MemberItemClickListener2 implements AdapterView.OnItemClickListener {
	final cofflinefileActivity activity;
	MemberItemClickListener2(cofflinefileActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			if (((String) activity.displayList.get(position))
					.indexOf("{部门}") == -1) {
				String currentText = activity.spText
						.getText().toString();

				activity.alertDialog.dismiss();
				activity.alertDialog = null;
				// The name is the text from index 12 up to the first "-". An entry without such a
				// "-" throws here, after the dialog is already dismissed, and the outer catch
				// drops the rest of the click.
				if (!currentText.equals(
						((String) activity.displayList.get(position)).substring(
								12,
								((String) activity.displayList.get(position))
										.indexOf("-")))) {
					activity.spText.setText(((String) activity.displayList.get(position))
							.substring(
									12,
									((String) activity.displayList.get(position)).indexOf("-")));

					activity.flag = position;
					try {
						activity.phoneNumber = cofflinefileActivity.getItemPhone(activity, activity.flag);
					} catch (Exception e) {
						// A failed lookup clears phoneNumber, which PickMembersClickListener then
						// treats as no member chosen.
						activity.phoneNumber = null;
					}
					try {
						activity.logName = ((String) activity.displayList.get(activity.flag))
								.substring(
										12,
										((String) activity.displayList.get(activity.flag))
												.indexOf("-"));
					} catch (Exception e) {
						activity.logName = null;
					}
				}
			}
		} catch (Exception e) {
		}
	}
}
