/*
 * Holds a list row's title text and layout views for reuse, tied to the ctgActivity that created
 * it.
 */
package cn.gartador.more;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class ItemHolder2 {
	TextView titleView;
	RelativeLayout layout;

	final ctgActivity owner;

	ItemHolder2(ctgActivity ctgActivity) {
		owner = ctgActivity;
	}
}
