/*
 * Caches the four views of one member row so MemberListAdapter2 can rebind a recycled row without
 * looking them up again.
 */
package cn.valvara.gartador.main;

import android.widget.ImageView;
import android.widget.TextView;

final class MemberViewHolder2 {
    MemberViewHolder2(PLNewActivity activity) {
        this.activity = activity;
    }

    ImageView avatar;
    ImageView check;
    TextView nameView;
    TextView phoneView;
    final PLNewActivity activity;
}
