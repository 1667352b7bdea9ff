/*
 * Adapter that shows activity.unusedList as rows of up to ten labelled value slots. Each row is a
 * NamedList: its name goes in the tip label, and each of its items fills the slot at the same
 * index. Views are inflated once, their lookups are kept in a SalesAllItemHolder set as the view's
 * tag, and the views are reused afterwards. Odd and even rows get different backgrounds, text
 * colors and day-label visibility.
 */
package cn.valvara.gartador.main;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.valvara.gartador.model.NamedList;

import java.util.ArrayList;

final class SalesAllListAdapter extends BaseAdapter {

	final salesActivity activity;

	SalesAllListAdapter(salesActivity salesactivity) {
		super();
		activity = salesactivity;
	}

	@Override
	public final int getCount() {
		// The row count follows unusedList, read fresh on each call.
		return activity.unusedList.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position itself, not the list entry.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		SalesAllItemHolder saleAllItemHolder;
		if (view == null) {
			// A new row is inflated and its ten slots and twenty labels are looked up once; a
			// recycled view brings its holder back through getTag.
			view = LayoutInflater.from(activity.getApplicationContext())
					.inflate(R.layout.sales_allitem, null);
			saleAllItemHolder = new SalesAllItemHolder(this);
			saleAllItemHolder.root = (RelativeLayout) view
					.findViewById(R.id.sales_ailay);
			saleAllItemHolder.layout1 = (LinearLayout) view
					.findViewById(R.id.sales_ailay1);
			saleAllItemHolder.layout2 = (LinearLayout) view
					.findViewById(R.id.sales_ailay2);
			saleAllItemHolder.tipText = (TextView) view
					.findViewById(R.id.sales_aitip);
			saleAllItemHolder.dayText = (TextView) view
					.findViewById(R.id.sales_aitian);
			saleAllItemHolder.items[0] = (RelativeLayout) view
					.findViewById(R.id.sales_ail1);
			saleAllItemHolder.items[1] = (RelativeLayout) view
					.findViewById(R.id.sales_ail2);
			saleAllItemHolder.items[2] = (RelativeLayout) view
					.findViewById(R.id.sales_ail3);
			saleAllItemHolder.items[3] = (RelativeLayout) view
					.findViewById(R.id.sales_ail4);
			saleAllItemHolder.items[4] = (RelativeLayout) view
					.findViewById(R.id.sales_ail5);
			saleAllItemHolder.items[5] = (RelativeLayout) view
					.findViewById(R.id.sales_ail6);
			saleAllItemHolder.items[6] = (RelativeLayout) view
					.findViewById(R.id.sales_ail7);
			saleAllItemHolder.items[7] = (RelativeLayout) view
					.findViewById(R.id.sales_ail8);
			saleAllItemHolder.items[8] = (RelativeLayout) view
					.findViewById(R.id.sales_ail9);
			saleAllItemHolder.items[9] = (RelativeLayout) view
					.findViewById(R.id.sales_ail10);

			saleAllItemHolder.textsTop[0] = (TextView) view
					.findViewById(R.id.sales_ait1_1);
			saleAllItemHolder.textsTop[1] = (TextView) view
					.findViewById(R.id.sales_ait1_2);
			saleAllItemHolder.textsTop[2] = (TextView) view
					.findViewById(R.id.sales_ait1_3);
			saleAllItemHolder.textsTop[3] = (TextView) view
					.findViewById(R.id.sales_ait1_4);
			saleAllItemHolder.textsTop[4] = (TextView) view
					.findViewById(R.id.sales_ait1_5);
			saleAllItemHolder.textsTop[5] = (TextView) view
					.findViewById(R.id.sales_ait1_6);
			saleAllItemHolder.textsTop[6] = (TextView) view
					.findViewById(R.id.sales_ait1_7);
			saleAllItemHolder.textsTop[7] = (TextView) view
					.findViewById(R.id.sales_ait1_8);
			saleAllItemHolder.textsTop[8] = (TextView) view
					.findViewById(R.id.sales_ait1_9);
			saleAllItemHolder.textsTop[9] = (TextView) view
					.findViewById(R.id.sales_ait1_10);

			saleAllItemHolder.textsBottom[0] = (TextView) view
					.findViewById(R.id.sales_ait2_1);
			saleAllItemHolder.textsBottom[1] = (TextView) view
					.findViewById(R.id.sales_ait2_2);
			saleAllItemHolder.textsBottom[2] = (TextView) view
					.findViewById(R.id.sales_ait2_3);
			saleAllItemHolder.textsBottom[3] = (TextView) view
					.findViewById(R.id.sales_ait2_4);
			saleAllItemHolder.textsBottom[4] = (TextView) view
					.findViewById(R.id.sales_ait2_5);
			saleAllItemHolder.textsBottom[5] = (TextView) view
					.findViewById(R.id.sales_ait2_6);
			saleAllItemHolder.textsBottom[6] = (TextView) view
					.findViewById(R.id.sales_ait2_7);
			saleAllItemHolder.textsBottom[7] = (TextView) view
					.findViewById(R.id.sales_ait2_8);
			saleAllItemHolder.textsBottom[8] = (TextView) view
					.findViewById(R.id.sales_ait2_9);
			saleAllItemHolder.textsBottom[9] = (TextView) view
					.findViewById(R.id.sales_ait2_10);
			view.setTag(saleAllItemHolder);
		} else {
			saleAllItemHolder = (SalesAllItemHolder) view.getTag();
		}

		// Odd positions hide the day label and use the color_rdown background with black text.
		// Even ones, starting with 0, show the day label on color_rup with gray text.
		if (position % 2 == 1) {
			saleAllItemHolder.dayText.setVisibility(View.GONE);
			saleAllItemHolder.root.setBackgroundResource(R.drawable.color_rdown);
			saleAllItemHolder.tipText.setTextColor(Color.BLACK);
		} else {
			saleAllItemHolder.dayText.setVisibility(View.VISIBLE);
			saleAllItemHolder.root.setBackgroundResource(R.drawable.color_rup);
			saleAllItemHolder.tipText.setTextColor(Color.GRAY);
		}

		// Every entry of unusedList must be a NamedList, or this cast throws.
		NamedList ml = (NamedList) activity.unusedList.get(position);
		saleAllItemHolder.tipText.setText(ml.getName());

		ArrayList<String> strs = ml.getItems();
		int count = 0;
		// The item list may hold at most ten entries, one per slot, or the array index throws.
		for (int j = 0; j < strs.size(); j++) {
			String str = strs.get(j);
			// A "空" item hides its slot and does not advance count, so achiIds labels go only to
			// shown slots, in order: for items "空", "5", "", slot 1 shows achiIds[0] over "5" and
			// slot 2 shows achiIds[1] over "0".
			if (str.equals("空")) {
				saleAllItemHolder.items[j].setVisibility(View.GONE);
			} else {
				saleAllItemHolder.items[j].setVisibility(View.VISIBLE);
				saleAllItemHolder.textsTop[j].setText(activity.achiIds[count]);
				// Slot text follows the same odd/even coloring as the tip label.
				if (position % 2 == 1) {
					saleAllItemHolder.textsTop[j].setTextColor(Color.BLACK);
					saleAllItemHolder.textsBottom[j].setTextColor(Color.BLACK);
				} else {
					saleAllItemHolder.textsTop[j].setTextColor(Color.GRAY);
					saleAllItemHolder.textsBottom[j].setTextColor(Color.GRAY);
				}
				// An empty value is shown as "0".
				if (str.length() > 0) {
					saleAllItemHolder.textsBottom[j].setText(str);
				} else {
					saleAllItemHolder.textsBottom[j].setText("0");
				}

				// achiIds must therefore hold at least as many labels as the row has non-"空"
				// items.
				count += 1;
			}
		}
		return view;
	}
}
