/*
 * Treats an HTML image source string as a decimal drawable resource id and sets the drawable's
 * bounds to its intrinsic size. A source that is not a number makes parseInt throw
 * NumberFormatException.
 */
package cn.gartador.more;

import android.graphics.drawable.Drawable;
import android.text.Html;

final class FaceImageGetter implements Html.ImageGetter {

	final FaceSelectListener owner;

	@Override
	public final Drawable getDrawable(String s) {
		Drawable drawable = this.owner.activity.getResources().getDrawable(
				Integer.parseInt(s));
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight());
		return drawable;
	}

	FaceImageGetter(FaceSelectListener owner) {
		this.owner = owner;
	}
}
