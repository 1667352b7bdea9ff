package cn.gartador.chat;

import android.view.View;
import android.widget.AdapterView;

/** A long press on a row of the conversation shows the copy / favourite popup. */
final class HistoryItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final ChatActivity activity;

	HistoryItemLongClickListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		activity.showCopyPopup(view, (WorkflowNotice) activity.fileItems.get(position));
		return true;
	}
}
