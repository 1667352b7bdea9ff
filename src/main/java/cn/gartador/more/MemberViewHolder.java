/*
 * Holds a member row's layout, name text and check icon for reuse by MemberListAdapter2.
 */
package cn.gartador.more;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class MemberViewHolder
{
	RelativeLayout	rowLayout;
	TextView		nameText;
	ImageView		checkBox;
}
