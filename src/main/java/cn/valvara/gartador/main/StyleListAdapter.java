/*
 * Adapter over the activity's mediaTypeNames. Each row shows a type icon and a title with a count
 * taken from the "###"-joined strings that the scan threads store in imagePaths, audioPaths and
 * videoPaths. The runnables create it once, keep it in teamState and call notifyDataSetChanged
 * after each scan. getView reads the three strings each time a row is bound, so the counts follow
 * the latest scan. Rows use the tgs_item layout and a StyleViewHolder tag.
 */
package cn.valvara.gartador.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valvara.gartador.R;

final class StyleListAdapter extends BaseAdapter {

	final TeamGetStyleActivity activity;

	StyleListAdapter(TeamGetStyleActivity teamgetstyleactivity) {
		activity = teamgetstyleactivity;
	}

	public final int getCount() {
		return activity.mediaTypeNames.length;
	}

	public final Object getItem(int position) {
		return activity.mediaTypeNames[position];
	}

	public final long getItemId(int position) {
		return (long) position;
	}

	public final View getView(int position, View view, ViewGroup parent) {
		StyleViewHolder styleviewholder;
		// The three child views are looked up only for a new row. A recycled row gets its holder
		// back from the tag.
		if (view == null) {
			styleviewholder = new StyleViewHolder(this);
			view = LayoutInflater.from(activity).inflate(R.layout.tgs_item, null);
			styleviewholder.icon = (ImageView) view.findViewById(R.id.tgs_item_img);
			styleviewholder.title = (TextView) view.findViewById(R.id.tgs_item_text);
			styleviewholder.size = (TextView) view.findViewById(R.id.tgs_item_size);
			view.setTag(styleviewholder);
		} else {
			styleviewholder = (StyleViewHolder) view.getTag();
		}
		// Only the labels "图片", "语音" and "视频" set an icon and a title. Any other label only clears
		// the size text.
		String s = activity.mediaTypeNames[position];
		if (s.equals("图片")) {
			styleviewholder.icon.setBackgroundResource(R.drawable.tgstyle_item_img);
			try {
				// The count is the number of pieces after splitting on "###". "a###b###" gives 2
				// because String.split drops trailing empty strings, so the title reads "图片(2)".
				// The empty string is tested first, since "" would split into one piece.
				if (activity.imagePaths.equals(""))
					styleviewholder.title
							.setText((new StringBuilder(String.valueOf(s))).append("(0)")
									.toString());
				else
					styleviewholder.title
							.setText((new StringBuilder(String.valueOf(s))).append("(")
									.append(activity.imagePaths.split("###").length).append(")")
									.toString());
			} catch (Exception exception) {
				// If the count cannot be built, for example when the field is null, the title
				// falls back to the bare label.
				styleviewholder.title.setText(s);
			}
		} else if (s.equals("语音")) {
			styleviewholder.icon.setBackgroundResource(R.drawable.tgstyle_item_audio);
			try {
				if (activity.audioPaths.equals(""))
					styleviewholder.title
							.setText((new StringBuilder(String.valueOf(s))).append("(0)")
									.toString());
				else
					styleviewholder.title
							.setText((new StringBuilder(String.valueOf(s))).append("(")
									.append(activity.audioPaths.split("###").length).append(")")
									.toString());
			} catch (Exception exception) {
				// Same fallback for audio: the plain label with no count.
				styleviewholder.title.setText(s);
			}
		} else if (s.equals("视频")) {
			styleviewholder.icon.setBackgroundResource(R.drawable.tgstyle_item_video);
			try {
				if (activity.videoPaths.equals(""))
					styleviewholder.title
							.setText((new StringBuilder(String.valueOf(s))).append("(0)")
									.toString());
				else
					styleviewholder.title
							.setText((new StringBuilder(String.valueOf(s))).append("(")
									.append(activity.videoPaths.split("###").length).append(")")
									.toString());
			} catch (Exception exception) {
				// Same fallback for video: the plain label with no count.
				styleviewholder.title.setText(s);
			}
		}
		// The size text is cleared on every bind, so a recycled row never keeps an old value.
		styleviewholder.size.setText("");
		return view;
	}
}
