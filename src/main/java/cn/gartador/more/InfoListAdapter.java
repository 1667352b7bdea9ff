/*
 * Feeds profile fields to a ListView: the row count comes from the activity's labels array, and
 * each row pairs one label with the matching userInfo field. Rows reuse a recycled view whose tag
 * holds its TextView.
 */
package cn.gartador.more;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.valvara.gartador.R;

final class InfoListAdapter extends BaseAdapter {
	final shmaninfoActivity activity;

	InfoListAdapter(shmaninfoActivity owner) {
		super();
		activity = owner;
	}

	public final int getCount() {
		return activity.labels.length;
	}

	/**
	 * Returns the position itself, boxed, rather than a data object.
	 */
	public final Object getItem(int position) {
		return position;
	}

	public final long getItemId(int position) {
		return (long) position;
	}

	public final View getView(int position, View view, ViewGroup parent) {
		TextView textView;
		// A fresh row is inflated once and its TextView is cached as the tag, so recycled rows
		// skip findViewById.
		if (view == null) {
			view = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.sh_man_list1item, null);
			textView = (TextView) view.findViewById(R.id.sh_man_textitem);
			view.setTag(textView);
		} else {
			textView = (TextView) view.getTag();
		}

		// Positions 0 to 4 map to industry, position, company, website and intro, so label "L"
		// with company "C" at position 2 shows "L: C". If reading the field throws, the row shows
		// the label and ": " with no value.
		switch (position) {
			case 0:
				try {
					textView.setText(activity.labels[position]
							+ ": "
							+ activity.userInfo
							.getIndustry());
					break;
				} catch (Exception e) {
					textView.setText(activity.labels[position]
							+ ": ");
					break;
				}
			case 1:
				try {
					textView.setText(activity.labels[position]
							+ ": "
							+ activity.userInfo
							.getPosition());
					break;
				} catch (Exception e) {
					textView.setText(activity.labels[position]
							+ ": ");
					break;
				}
			case 2:
				try {
					textView.setText(activity.labels[position]
							+ ": "
							+ activity.userInfo
							.getCompany());
					break;
				} catch (Exception e) {
					textView.setText(activity.labels[position]
							+ ": ");
					break;
				}
			case 3:
				try {
					textView.setText(activity.labels[position]
							+ ": "
							+ activity.userInfo
							.getWebsite());
					break;
				} catch (Exception e) {
					textView.setText(activity.labels[position]
							+ ": ");
					break;
				}
			case 4:
				try {
					textView.setText(activity.labels[position]
							+ ": "
							+ activity.userInfo
							.getIntro());
					break;
				} catch (Exception e) {
					textView.setText(activity.labels[position]
							+ ": ");
					break;
				}
		}

		return view;
	}
}
