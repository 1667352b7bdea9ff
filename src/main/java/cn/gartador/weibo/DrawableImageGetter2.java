/*
 * Html.ImageGetter that reads each img source as a decimal drawable resource id and returns that
 * drawable sized to its intrinsic dimensions.
 */
package cn.gartador.weibo;

import android.graphics.drawable.Drawable;
import android.text.Html;

final class DrawableImageGetter2 implements Html.ImageGetter {
    DrawableImageGetter2(wyshowActivity wyshowactivity) {
        owner = wyshowactivity;
    }

    @Override
    public final Drawable getDrawable(String source) {
        // A non-numeric source throws NumberFormatException out of this method.
        int resId = Integer.parseInt(source);
        Drawable drawable = owner.getResources().getDrawable(resId);
        // A drawable's bounds default to empty, so without this it would draw at zero size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    final wyshowActivity owner;
}
