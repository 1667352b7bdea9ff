/*
 * Image getter for Html text that treats each image source as a drawable resource id in the
 * picker's activity resources.
 */
package cn.gartador.weibo;

import android.graphics.drawable.Drawable;
import android.text.Html;

final class HtmlResourceImageGetter implements Html.ImageGetter
{
  final BloggerPickerItemClickListener listener;

  HtmlResourceImageGetter(BloggerPickerItemClickListener listener)
  {
    this.listener = listener;
  }

@Override
public final Drawable getDrawable(String source)
  {
      // The source must be a decimal integer string; any other text makes parseInt throw
      // NumberFormatException.
      int resId = Integer.parseInt(source);
      Drawable drawable = this.listener.activity.getResources().getDrawable(resId);
      // Bounds are set to the drawable's intrinsic size because Html needs bounded drawables to
      // lay out the image.
      drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable
        .getIntrinsicHeight());

      return drawable;
    }
  }
