/*
 * Holds the six views of one member-list row, stored as the row's tag by MemberListAdapter.
 */
package cn.valvara.gartador.main;

import android.widget.ImageView;
import android.widget.TextView;

final class MemberViewHolder {
	ImageView avatarImage;

	ImageView statusIcon;

	TextView nameText;

	TextView phoneText;

	TextView messageText;

	TextView signText;

}
