/*
 * Row holder for DeleteOptionAdapter that caches the row's TextView in the view's tag.
 */
package cn.gartador.more;

import android.widget.TextView;

final class ViewHolder3 {
    final DeleteOptionAdapter adapter;
    TextView text;

    ViewHolder3(DeleteOptionAdapter deleteOptionAdapter) {
        this.adapter = deleteOptionAdapter;
    }
}
