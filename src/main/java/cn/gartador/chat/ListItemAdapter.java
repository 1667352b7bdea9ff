/*
 * Turns the activity's choiceList strings into list rows and picks how each string is trimmed,
 * sized and backed according to activity.mode. Rows are recycled: a holder of child views rides in
 * each view's tag, so only new rows pay for inflation and view lookups.
 */
package cn.gartador.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valvara.gartador.R;

final class ListItemAdapter extends BaseAdapter {
	final LTActivity activity;

	ListItemAdapter(LTActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return activity.choiceList.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position itself rather than the choiceList entry.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertview, ViewGroup parent) {
		ListItemHolder holder;
		if (convertview == null) {
			convertview = LayoutInflater
					.from(activity.getApplicationContext()).inflate(
							R.layout.wfsend_item_back, null);
			convertview.setTag(holder = new ListItemHolder(this));

			holder.layout = (RelativeLayout) convertview
					.findViewById(R.id.team_list_lay);
			holder.text = (TextView) convertview
					.findViewById(R.id.team_list_text);
			holder.checkBox = (ImageView) convertview
					.findViewById(R.id.wfsb_item_cb);
		} else {
			holder = (ListItemHolder) convertview.getTag();
		}

		String text = activity.choiceList.get(position);

		// Every branch sets the size and background again because a recycled row keeps whatever
		// the previous entry set.
		if (activity.mode == 1) {
			// Mode 1 entries tagged "{部门}" become larger headers with the text cut before the
			// first brace, e.g. "Sales{部门}" shows "Sales".
			if (text.indexOf("{部门}") != -1) {
				holder.layout.setBackgroundResource(R.drawable.unsel);

				holder.text.setTextSize(22);
				text = text.substring(0, text.indexOf("{"));
				holder.text.setText(text);
			} else {
				holder.layout.setBackgroundResource(R.drawable.health_listbg);

				holder.text.setTextSize(18);
				// Other mode 1 entries must contain "~~" and the second field is shown, so
				// "7~~label" shows "label".
				String[] infos = text.split("~~", -1);
				holder.text.setText(infos[1]);
			}
		} else if (activity.mode == 5) {
			holder.text.setTextSize(18);
			holder.layout.setBackgroundResource(R.drawable.unsel);
			// Mode 5 shows the part before the first "###", e.g. "label###rest" shows "label".
			String[] infos = text.split("###", -1);
			holder.text.setText(infos[0]);
		} else if (activity.mode == 6) {
			holder.text.setTextSize(18);
			holder.layout.setBackgroundResource(R.drawable.unsel);
			// Mode 6 appends "传感器" unless the entry already contains "一幅".
			if (text.indexOf("一幅") != -1)
				holder.text.setText(text);
			else
				holder.text.setText(text + "传感器");
		} else {
			holder.text.setTextSize(18);
			holder.layout.setBackgroundResource(R.drawable.unsel);
			holder.text.setText(text);
		}

		holder.checkBox.setVisibility(ImageView.GONE);

		return convertview;
	}
}
