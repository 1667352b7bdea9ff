/*
 * Handles a pick in the tag dialog by looking up the label for the chosen icon, appending it to
 * the content field and dismissing the dialog.
 */
package cn.gartador.more;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

final class ItemSelectListener implements AdapterView.OnItemClickListener {
	
	ItemSelectListener(final tgActivity tgActivity, final AlertDialog alertDialog) {
		this.activity = tgActivity;
		this.dialog = alertDialog;
	}

	public final void onItemClick(final AdapterView parent, final View view,
			final int position, final long id) {
		final HtmlImageGetter imageGetter = new HtmlImageGetter(this);
		// The position indexes tagIcons, and that icon is the key into tagLabels. If the key is
		// missing, strr is null and StringBuffer appends the text "null".
		final String strr = (String) this.activity.tagLabels
				.get(this.activity.tagIcons[position]);
		Log.d("blog", "strr:" + strr);
		final StringBuffer sb = new StringBuffer();
		sb.append(this.activity.contentEdit.getText().toString());
		sb.append(strr);
		// The whole field is reset to its old text plus the label, rather than inserting the label
		// at the cursor.
		this.activity.contentEdit.setText(sb.toString());
		this.dialog.dismiss();

	}

	final tgActivity activity;
	private final AlertDialog dialog;

}
