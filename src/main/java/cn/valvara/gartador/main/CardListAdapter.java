/*
 * Adapter that renders bcActivity.filteredCards as list rows, reading the activity's list on each
 * call rather than keeping a copy. Each row's two text views are cached in a CardViewHolder stored
 * as the view's tag.
 */
package cn.valvara.gartador.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.valvara.gartador.model.CardInfo;

final class CardListAdapter extends BaseAdapter {
	final bcActivity activity;

	CardListAdapter(bcActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return activity.filteredCards.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position, not the CardInfo; the click listener reads filteredCards directly.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		CardViewHolder holder;
		// A row is inflated only when no recycled view is given; recycled rows reuse the holder
		// from their tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity.getApplicationContext())
					.inflate(R.layout.bc_item, null);
			holder = new CardViewHolder(this);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.bc_item_name);
			holder.comView = (TextView) convertView
					.findViewById(R.id.bc_item_com);
			convertView.setTag(holder);
		} else {
			holder = (CardViewHolder) convertView.getTag();
		}
		CardInfo cardInfo = activity.filteredCards.get(position);
		// The first line is name, title and phone joined by single spaces, so "A", "B", "C" give
		// "A B C"; a null part shows as the text null.
		StringBuilder nameBuilder = new StringBuilder(String.valueOf(cardInfo
				.getName()));
		nameBuilder.append(" ").append(cardInfo.getTitle()).append(" ").append(
				cardInfo.getPhone());
		holder.nameView.setText(nameBuilder.toString());
		holder.comView.setText(cardInfo.getOrg());
		return convertView;
	}
}
