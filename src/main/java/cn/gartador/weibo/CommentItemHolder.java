/*
 * Caches the four views of one comment row so CommentListAdapter can rebind a recycled row without
 * lookups.
 */
package cn.gartador.weibo;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class CommentItemHolder {
    final CommentListAdapter adapter;
    TextView contentText;
    RelativeLayout itemLayout;
    TextView timeText;
    TextView vestText;

    CommentItemHolder(CommentListAdapter commentListAdapter) {
	this.adapter = commentListAdapter;
    }
}
