/*
 * List adapter over shreviseActivity.cardItems that draws each profile field as one row. getView
 * reuses rows through a ReviseItemHolder stored as the view tag. It picks a background drawable
 * from the row's neighbours, hides rows whose text is the 空 placeholder, and labels the first
 * eight positions with fixed field names.
 */
package cn.gartador.more;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valvara.gartador.R;

final class ReviseItemAdapter extends BaseAdapter {
	final shreviseActivity activity;

	ReviseItemAdapter(shreviseActivity reviseActivity) {
		activity = reviseActivity;
	}

	@Override
	public final int getCount() {
		return activity.cardItems.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.activity.cardItems.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ReviseItemHolder h;
		// Only new rows are inflated and have their views looked up. Recycled rows get their
		// holder back from the tag.
		if (convertView == null) {
			convertView = LayoutInflater
					.from(
							activity.getApplicationContext())
					.inflate(
							R.layout.sh_revise_item,
							null);
			h = new ReviseItemHolder(this);
			h.rootLayout = (RelativeLayout) convertView
					.findViewById(R.id.op_lay);
			h.contentText = (TextView) convertView
					.findViewById(R.id.sh_reitem_context);
			h.labelText = (TextView) convertView
					.findViewById(R.id.op_text);
			h.tianText = (TextView) convertView
					.findViewById(R.id.op_tian);
			h.opIcon = (ImageView) convertView.findViewById(R.id.op_to);
			convertView.setTag(h);
		} else {
			h = (ReviseItemHolder) convertView.getTag();
		}

		String cText = this.activity.cardItems.get(position);
		// 最后 and 开始 are sentinels meaning no next item and no previous item. When get throws for
		// an index outside the list, the sentinel stays. For position 0 of three items, uText
		// stays 开始 and nText is item 1.
		String nText = "最后";
		try {
			nText = this.activity.cardItems
					.get(position + 1);
		} catch (Exception e) {
		}
		String uText = "开始";
		try {
			uText = this.activity.cardItems.get(position - 1);
		} catch (Exception e) {
		}

		// A single-item list always uses list_one and skips the visibility setting below. Example
		// with items [A, 空, B]: A has uText 开始 and nText 空, so it gets list_one. B has uText 空 and
		// nText 最后, so it also gets list_one.
		if (this.activity.cardItems.size() == 1) {
			h.rootLayout
					.setBackgroundResource(R.drawable.list_one);
		} else {
			// pick the row background from whether the neighbouring rows are empty or the list ends
			if ((nText.equals("空" ) && uText.equals("空" ))
					|| (nText.equals("最后" ) && uText.equals("空" ))
					|| (nText
							.equals("空" ) && uText.equals("开始" ))) {

				h.rootLayout
						.setBackgroundResource(R.drawable.list_one);
			} else if (uText.equals("开始" ) || uText.equals("空" )) {
				// This branch is reached for a row with a real next neighbour. A first row, or a
				// row after 空, opens a group with list_up.
				h.rootLayout
						.setBackgroundResource(R.drawable.list_up);
			} else {

				// A row inside a group gets list_down when its next item is absent or 空, and
				// list_ce otherwise.
				if (nText.equals("最后" ) || nText.equals("空" )) {
					h.rootLayout
							.setBackgroundResource(R.drawable.list_down);
				} else {
					h.rootLayout
							.setBackgroundResource(R.drawable.list_ce);
				}
			}

			// Both branches set all five views explicitly, because a recycled row may still carry
			// the other state.
			if (cText.equals("空" )) {
				h.contentText.setVisibility(View.GONE);
				h.opIcon.setVisibility(View.GONE);
				h.labelText.setVisibility(View.GONE);
				h.rootLayout
						.setVisibility(View.GONE);
				// A 空 row hides its content and its layout and shows tianText instead.
				h.tianText.setVisibility(View.VISIBLE);
			} else {
				h.contentText.setVisibility(View.VISIBLE);
				h.opIcon.setVisibility(View.VISIBLE);
				h.labelText.setVisibility(View.VISIBLE);
				h.rootLayout
						.setVisibility(View.VISIBLE);
				h.tianText.setVisibility(View.GONE);
			}
		}
		String prefix = "    ";

		// Positions 0 through 7 get fixed field labels. Any later position keeps the four-space
		// padding.
		switch (position) {
		case 0:
			prefix = "姓名:" ;
			break;
		case 1:
			prefix = "性别:" ;
			break;
		case 2:
			prefix = "城市:" ;
			break;
		case 3:
			prefix = "行业:" ;
			break;
		case 4:
			prefix = "职位:" ;
			break;
		case 5:
			prefix = "公司:" ;
			break;
		case 6:
			prefix = "网址:" ;
			break;
		case 7:
			prefix = "简介:" ;
			break;
		}
		h.labelText.setText(prefix);
		// The item text is set even for a 空 row, whose content view is hidden.
		h.contentText
				.setText(this.activity.cardItems
						.get(position));
		return convertView;
	}
}
