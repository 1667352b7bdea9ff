package cn.gartador.weibo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import cn.valvara.gartador.model.BlogEntry;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;

/**
 * Opens one blog (wyshowActivity reads it from AppConfig.getTeamInfo()). The row index is kept in
 * ReceiveMessage.lastSelection so onRestart reloads that row.
 */
final class BlogItemClickListener implements AdapterView.OnItemClickListener {
	final wyNewsActivity activity;

	BlogItemClickListener(wyNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// MyListView has a header row.
		int index = position - ((android.widget.ListView) parent).getHeaderViewsCount();
		if (index < 0 || index >= activity.displayItems.size()) {
			return;
		}
		AppConfig.setTeamInfo((BlogEntry) activity.displayItems.get(index));
		ReceiveMessage.lastSelection = activity.currentTab == 1 ? index : -1;
		activity.startActivity(new Intent(activity, wyshowActivity.class));
	}
}
