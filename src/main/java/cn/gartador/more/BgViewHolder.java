/*
 * Per-row cache of BgAdapter's thumbnail and selection-mark views, stored as the row's tag.
 */
package cn.gartador.more;

import android.widget.ImageView;

final class BgViewHolder {

    ImageView icon;
    ImageView selectMark;
    final BgAdapter adapter;

    BgViewHolder(BgAdapter adapter) {
        this.adapter = adapter;
    }
}
