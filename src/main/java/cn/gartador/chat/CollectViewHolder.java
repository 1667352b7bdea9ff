/*
 * Per-row cache for CollectAdapter: it holds the text and image views, which are looked up once
 * for each inflated row.
 */
package cn.gartador.chat;

import android.widget.ImageView;
import android.widget.TextView;

final class CollectViewHolder {
    TextView textView;
    ImageView imageView;
    final CollectAdapter adapter;

    CollectViewHolder(CollectAdapter adapter) {
        this.adapter = adapter;
    }
}
