/*
 * Html.ImageGetter that reads each image source as a decimal resource id and returns that
 * drawable, sized to its intrinsic width and height.
 */
package cn.gartador.chat;

import android.graphics.drawable.Drawable;
import android.text.Html;

final class ResourceImageGetter implements Html.ImageGetter {

        ResourceImageGetter(FaceItemClickListener listener) {
            this.listener = listener;
        }

        final FaceItemClickListener listener;

        public final Drawable getDrawable(final String source) {
            // Example: source 12 is parsed to 12 and looked up as that resource id; a source that
            // is not an integer throws NumberFormatException.
            final int id = Integer.parseInt(source);
            final Drawable drawable = listener.activity.getResources().getDrawable(id);
            // Without bounds the drawable would have zero size inside the text, since a new
            // Drawable's bounds are empty.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable
                    .getIntrinsicHeight());
            return drawable;
        }

}
