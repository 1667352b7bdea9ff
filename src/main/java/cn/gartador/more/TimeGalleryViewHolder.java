/*
 * Caches a pending-entry row's two text views and its delete button for reuse.
 */
package cn.gartador.more;

import android.widget.Button;
import android.widget.TextView;

final class TimeGalleryViewHolder
{
	TextView	titleText;
	TextView	subText;
	Button		button; // 删除该信息
}
