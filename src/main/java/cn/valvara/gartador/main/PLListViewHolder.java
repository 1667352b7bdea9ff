/*
 * Caches the four text views of one pl_item row so PLListAdapter avoids repeated lookups.
 */
package cn.valvara.gartador.main;

import android.widget.TextView;

final class PLListViewHolder {
    TextView projectName;

    TextView startTime;

    TextView leader;

    TextView participants;
    final PLListAdapter adapter;

    PLListViewHolder(PLListAdapter adapter) {
        this.adapter = adapter;
    }
}
