/*
 * Holds the three child views of one member row; they are found once at inflation and reused on
 * later binds by MemberListAdapter5.
 */
package cn.gartador.more;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class MemberViewHolder4 {

	final MemberListAdapter5 adapter;
	RelativeLayout layout;
	ImageView checkBox;
	TextView label;

	MemberViewHolder4(MemberListAdapter5 MemberListAdapter5) {
		this(MemberListAdapter5, (byte) 0);
	}

	private MemberViewHolder4(MemberListAdapter5 MemberListAdapter5, byte unused) {
		adapter = MemberListAdapter5;
	}
}
