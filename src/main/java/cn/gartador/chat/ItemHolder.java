/*
 * Holds the views of one attendee row, so MemberListAdapter finds them once at inflation and
 * reuses them through the row's tag. It also keeps a reference to the adapter that created it.
 */
package cn.gartador.chat;

import android.widget.ImageView;
import android.widget.TextView;

final class ItemHolder {
    ImageView avatarView;
    ImageView inviteButton;
    TextView nameView;
    TextView phoneView;

	TextView extraView;
	final MemberListAdapter owner;

	ItemHolder(MemberListAdapter adapter) {
        this.owner = adapter;
    }
    TextView infoView;
}
