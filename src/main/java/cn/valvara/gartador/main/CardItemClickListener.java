/*
 * List item handler for bcActivity that records the tapped position in resultCount, logs that
 * card's phone and passes the card at that position in filteredCards to prepAndDisplayCard.
 */
package cn.valvara.gartador.main;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import cn.valvara.gartador.model.CardInfo;

final class CardItemClickListener implements AdapterView.OnItemClickListener {
	final bcActivity activity;

	CardItemClickListener(bcActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Any exception, such as a position outside filteredCards, is logged instead of thrown.
		try {
			activity.resultCount = position;
			Log.d("ewm", "电话:"
					+ activity.filteredCards.get(position).getPhone());
			activity
					.prepAndDisplayCard(activity.filteredCards.get(position));
		} catch (Exception ex) {
			Log.e("error", "err", ex);
		}
	}
}
