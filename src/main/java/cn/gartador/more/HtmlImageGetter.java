/*
 * Treats an HTML img source as a numeric drawable resource id and loads it from the activity's
 * resources at its intrinsic size.
 */
package cn.gartador.more;

import android.graphics.drawable.Drawable;
import android.text.Html;

final class HtmlImageGetter implements Html.ImageGetter {

    HtmlImageGetter(final ItemSelectListener itemSelectListener) {
		this.parent = itemSelectListener;
	}

	public final Drawable getDrawable(final String source) {
        // A source that is not a decimal integer throws NumberFormatException.
        final int id = Integer.parseInt(source);

        final Drawable d = this.parent.activity.getResources().getDrawable(id);
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        return d;
    }

    final ItemSelectListener parent;
}
