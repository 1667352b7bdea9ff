package cn.gartador.weibo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import cn.valvara.gartador.model.ChatMessage4;
import cn.valvara.gartador.util.AppConfig;

/**
 * Opens the blogger's space (wyinfoActivity reads AppConfig.getCorpInfo()).
 */
final class FollowItemClickListener implements AdapterView.OnItemClickListener {
	final wyNewsActivity activity;

	FollowItemClickListener(wyNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		int index = position - ((android.widget.ListView) parent).getHeaderViewsCount();
		if (index < 0 || index >= activity.noteItems.size()) {
			return;
		}
		AppConfig.setCorpInfo((ChatMessage4) activity.noteItems.get(index));
		activity.startActivity(new Intent(activity, wyinfoActivity.class));
	}
}
