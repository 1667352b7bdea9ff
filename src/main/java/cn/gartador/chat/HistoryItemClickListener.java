package cn.gartador.chat;

import android.view.View;
import android.widget.AdapterView;

/** A tap on a row of the conversation opens that message's media. */
final class HistoryItemClickListener implements AdapterView.OnItemClickListener {
	final ChatActivity activity;

	HistoryItemClickListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.openItem(position);
	}
}
