/*
 * View holder for BlogListAdapter rows. It caches the text, image and row-layout views for the
 * repost, content, name, sex, time, source, like and comment fields so a recycled row need not
 * look them up again.
 */
package cn.gartador.weibo;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * ViewHolder
 */
final class WeiboDetailHolder {
    TextView repostText;
    RelativeLayout repostRow;
    TextView contentText;
    RelativeLayout contentRow;
    ImageView headImage;
    TextView nameText;
    RelativeLayout nameRow;
    ImageView sexImage;
    TextView timeText;
    RelativeLayout timeRow;
    TextView sourceText;
    RelativeLayout sourceRow;
    TextView likeText;
    TextView commentText;
    final BlogListAdapter owner;

    WeiboDetailHolder(BlogListAdapter owner) {
        this.owner = owner;
    }
}
