package cn.gartador.more;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on the label grid of ctgActivity appends that label to the content.
 */
final class EmojiInsertListener implements AdapterView.OnItemClickListener {
	final ctgActivity activity;

	EmojiInsertListener(ctgActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		String label = (String) this.activity.iconLabels.get(this.activity.tabIcons[position]);
		Log.d("blog", "strr:" + label);
		StringBuffer sb = new StringBuffer();
		sb.append(this.activity.contentEdit.getText().toString()).append(label);
		this.activity.contentEdit.setText(sb.toString());
	}
}
