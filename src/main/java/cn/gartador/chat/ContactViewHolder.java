/*
 * Caches the row views of MemberAdapter so each recycled row needs no repeated view lookups.
 */
package cn.gartador.chat;

import android.widget.ImageView;
import android.widget.TextView;

final class ContactViewHolder {
    ContactViewHolder(MemberAdapter notifier) {
        parent = notifier;
    }

    ImageView avatar;
    ImageView badge;
    final MemberAdapter parent;
    TextView title;
    TextView subtitle;
    TextView time;
    TextView count;
}
