/*
 * Holds one row's layout and title views for a cofflinefileActivity list, together with a
 * reference to that activity.
 */
package cn.gartador.more;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class OfflineFileViewHolder {
    final cofflinefileActivity activity;
    RelativeLayout layout;
    TextView title;

    OfflineFileViewHolder(cofflinefileActivity outer) {
        this.activity = outer;
    }
}
