package cn.gartador.more;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

/**
 * Appends the chosen icon's label to the content and closes the "选择表情" dialog.
 */
final class EmotionItemClickListener implements AdapterView.OnItemClickListener {
	final ctgActivity activity;
	private final AlertDialog dialog;

	EmotionItemClickListener(ctgActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		String label = (String) this.activity.iconLabels.get(this.activity.tabIcons[position]);
		Log.d("blog", "strr:" + label);
		StringBuffer sb = new StringBuffer();
		sb.append(this.activity.contentEdit.getText().toString());
		sb.append(label);
		this.activity.contentEdit.setText(sb.toString());
		this.dialog.dismiss();
	}
}
