/*
 * Caches a team row's name text and icon for reuse by TeamListAdapter2.
 */
package cn.gartador.more;

import android.widget.ImageView;
import android.widget.TextView;

final class TeamListViewHolder
{
	TextView	nameText;
	ImageView	iconView;
}
