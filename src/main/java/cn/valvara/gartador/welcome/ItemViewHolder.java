/*
 * Caches the label TextView of one ItemListAdapter row and is kept as that row's view tag.
 */
package cn.valvara.gartador.welcome;

import android.widget.TextView;

/**
 * 项目列表项的视图缓存.<br/>
 */
final class ItemViewHolder {
    TextView label;
    final ItemListAdapter owner;

    ItemViewHolder(ItemListAdapter owner) {
        this.owner = owner;
    }
}
