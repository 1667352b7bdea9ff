/*
 * Caches one popup row's layout and message text view for reuse by ChatListAdapter.
 */
package cn.gartador.weibo;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class ChatItemHolder {
    final wyshowActivity activity;
    RelativeLayout contentLayout;
    TextView messageText;

    ChatItemHolder(wyshowActivity activity) {
	this.activity = activity;
    }
}
