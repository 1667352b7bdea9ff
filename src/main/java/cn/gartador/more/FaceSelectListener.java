/*
 * On a tap in the emoticon grid, looks up the text label for the tapped cell's icon and appends it
 * to the end of the content edit box.
 */
package cn.gartador.more;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

/**
 * 把选中的表情文字加到输入框
 */
final class FaceSelectListener implements AdapterView.OnItemClickListener {

	final tgActivity activity;

	FaceSelectListener(tgActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		FaceImageGetter imageGetter = new FaceImageGetter(this);
		// tagLabels is keyed by the icon's resource id, not by the position. A missing key gives
		// null, and StringBuffer then appends the text "null".
		String label = (String) this.activity.tagLabels
				.get(this.activity.tagIcons[position]);
		Log.d("blog", (new StringBuilder("strr:")).append(label).toString());
		StringBuffer buffer = new StringBuffer();
		buffer.append(this.activity.contentEdit.getText().toString())
				.append(label);
		this.activity.contentEdit.setText(buffer.toString());
	}
}
