/*
 * Supplies list rows for TeamStyleActivity's items array of file paths. Each row reuses a
 * FileItemHolder kept in the view's tag. The row is labelled with the part of the file name before
 * the first underscore, decoded by CodeCipher.decodeHex. The icon depends on the activity's
 * mediaType: a loaded bitmap for 0, and fixed audio or video drawables for 1 and 2.
 */
package cn.valvara.gartador.main;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.valvara.gartador.util.CodeCipher;

import java.io.File;

final class FileItemAdapter extends BaseAdapter {
	final TeamStyleActivity activity;

	FileItemAdapter(TeamStyleActivity activity_) {
		activity = activity_;
	}

	@Override
	public final int getCount() {
		return activity.items.length;
	}

	@Override
	public final Object getItem(int position) {
		return activity.items[position];
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup viewGroup) {

		// A new holder is built only for a fresh row; recycled rows return the one saved in their
		// tag.
		FileItemHolder holder = null;
		if (convertView == null) {
			holder = new FileItemHolder(this);

			convertView = LayoutInflater.from(
					activity.getApplicationContext()).inflate(
					R.layout.ts_item, null);

			holder.icon = (ImageView) convertView
					.findViewById(R.id.ts_item_img);

			holder.label = (TextView) convertView
					.findViewById(R.id.ts_item_text);

			convertView.setTag(holder);
		} else {
			holder = (FileItemHolder) convertView.getTag();
		}

		File fileItem = new File(activity.items[position]);

		String str = fileItem.getName();
		// The name must contain an underscore: without one, indexOf gives -1 and substring(0, -1)
		// throws. For example, "ab_1.jpg" gives "ab".
		str = str.substring(0, str.indexOf("_"));
		Log.d("ts", "str:" + str);
		try {
			str = CodeCipher.decodeHex(str);
			holder.label.setText(str);
		} catch (Exception e) {
			holder.label.setText("");
		}

		// Any other mediaType sets no icon, so a recycled row keeps its previous image.
		switch (activity.mediaType) {
		case 0:
			holder.icon.setImageBitmap(TeamStyleActivity.loadBitmap(fileItem
					.getPath()));
			break;
		case 1:
			holder.icon.setImageResource(R.drawable.ts_audio);
			break;
		case 2:
			holder.icon.setImageResource(R.drawable.ts_video);
			break;
		}

		return convertView;
	}
}
