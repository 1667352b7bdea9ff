/*
 * Fills list rows from GRBackActivity.subItems, where each entry is a "~~"-separated record.
 * getView reuses rows through a FileViewHolder3 kept as the view tag. It takes the name from field
 * 0, a size label from field 3, a read count from field 6 and an icon chosen by the extension in
 * field 2.
 */
package cn.valvara.gartador.friend;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valvara.gartador.R;

final class FileListAdapter2 extends BaseAdapter {
	public final int getCount() {
		return this.activity.subItems.size();
	}

	/**
	 * Returns the position itself, not the record string.
	 */
	public final Object getItem(int position) {
		return position;
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView,
			ViewGroup parent) {
		FileViewHolder3 holder;
		if (convertView == null) {
			convertView = LayoutInflater
					.from(activity.getApplicationContext())
					.inflate(
							R.layout.cs_item,
							null);
			holder = new FileViewHolder3(this);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.cs_item_img);
			holder.countView = (TextView) convertView
					.findViewById(R.id.cs_item_count);
			holder.sizeView = (TextView) convertView
					.findViewById(R.id.cs_item_size);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.cs_item_text);
			convertView.setTag(holder);
		} else {
			holder = (FileViewHolder3) convertView.getTag();
		}
		// The -1 limit keeps trailing empty fields, so a record ending in "~~" still has its full
		// field count.
		String[] fields = ((String) activity.subItems.get(position)).split(
				"~~", -1);
		holder.nameView.setText(fields[0]);
		try {
			// Field 3 is read as whole kilobytes. 500 shows "500K" and 1024 still shows "1024K",
			// while 1536 shows "1M" because the division is integer.
			int sz = Integer.parseInt(fields[3]);
			if (sz > 1024)
				holder.sizeView.setText(new StringBuilder().append(
						(sz / 1024)).append("M").toString());
			else
				holder.sizeView.setText(new StringBuilder().append(sz).append(
						"K").toString());
		} catch (Exception e) {
			// A non-numeric size falls back to the raw field text with "K" appended.
			Log.e("error", "err", e);
			holder.sizeView.setText(new StringBuilder().append(fields[3])
					.append("K").toString());
		}

		// Field 6 is a list split on the full-width comma, so "甲，乙" counts 2. A value of one
		// character or less shows 0. The count view is hidden in both branches.
		if (fields.length > 6) {
			holder.countView.setVisibility(View.GONE);
			fields[6].split("，");
			if (fields[6].length() > 1)
				holder.countView.setText(new StringBuilder()
						.append("已阅人数:").append(
								fields[6].split("，").length).append(
								"人").toString());
			else
				holder.countView.setText("已阅人数:0人");
		} else {
			holder.countView.setVisibility(View.GONE);
			holder.countView.setText("已阅人数:0人");
		}
		// Extensions match exactly and case-sensitively, so "DOC" falls through to the unknown
		// icon.
		if (fields[2].equals("doc") || fields[2].equals("docx")){
			holder.icon.setImageResource(R.drawable.doc);
		}
		else if (fields[2].equals("ppt") || fields[2].equals("pptx")){
			holder.icon.setImageResource(R.drawable.ppt);
		}else if (fields[2].equals("xls")
				|| fields[2].equals("xlsx")){
			holder.icon.setImageResource(R.drawable.xls);
		}else if (fields[2].equals("zip")){ 
			holder.icon.setImageResource(R.drawable.zip);
		}else if (fields[2].equals("rar")){ 
			holder.icon.setImageResource(R.drawable.rar);
		}else if (fields[2].equals("txt")){
			holder.icon.setImageResource(R.drawable.txt);
		}else if (fields[2].equals("mp3")){
			holder.icon.setImageResource(R.drawable.mp3);
		}else if (fields[2].equals("jpg")){ 
			holder.icon.setImageResource(R.drawable.jpg);
		}else if (fields[2].equals("png")){ 
			holder.icon.setImageResource(R.drawable.png);
		}else {
			holder.icon.setImageResource(R.drawable.unkown);
		}
		return convertView;
	}

	FileListAdapter2(GRBackActivity activity) {
		this.activity = activity;
	}

	final GRBackActivity activity;
}
