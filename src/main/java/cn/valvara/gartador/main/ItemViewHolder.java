/*
 * Holds a row's four child views so WXItemAdapter.getView looks them up only when the row is first
 * inflated.
 */
package cn.valvara.gartador.main;

import android.widget.ImageView;
import android.widget.TextView;

final class ItemViewHolder{
    final WXItemAdapter adapter;
    ItemViewHolder(WXItemAdapter adapter){
        super();
        this.adapter = adapter;
    }
    ImageView img;
    TextView time;
    TextView name;
    TextView con;
}
