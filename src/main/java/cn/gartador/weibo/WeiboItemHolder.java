/*
 * View holder that NewsListAdapter stores as a row's tag, caching that row's six views so recycled
 * rows skip the lookups.
 */
package cn.gartador.weibo;

import android.widget.ImageView;
import android.widget.TextView;

final class WeiboItemHolder {
    TextView vestText;
    ImageView headImage;
    ImageView sexImage;
    TextView readCountText;
    TextView paperText;
    TextView followButton;
    final NewsListAdapter owner;

    WeiboItemHolder(NewsListAdapter owner) {
        this.owner = owner;
    }
}
