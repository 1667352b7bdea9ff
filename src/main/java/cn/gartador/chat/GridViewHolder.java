/*
 * Keeps a grid cell's icon and title views for GridAdapter, so a recycled cell reuses them.
 */
package cn.gartador.chat;

import android.widget.ImageView;
import android.widget.TextView;

final class GridViewHolder {
    final GridAdapter adapter;
    ImageView image;
    TextView text;

    GridViewHolder(GridAdapter adapter) {
        // The byte argument is discarded by the private constructor, which only stores the
        // adapter.
        this(adapter, (byte) 0);
    }

    private GridViewHolder(GridAdapter adapter, byte b) {
        this.adapter = adapter;
    }
}
