/*
 * Holds the four views of one member row so that GroupMemberAdapter can reuse them through the
 * row's tag.
 */
package cn.valvara.gartador.member;

import android.widget.ImageView;
import android.widget.TextView;

/** ViewHolder */
final class ViewHolder {

    ImageView icon;
    ImageView checkIcon;
    TextView nameView;
    TextView phoneView;
	final GroupActivity activity;

    ViewHolder(GroupActivity activity) {
        this.activity = activity;
    }

}
