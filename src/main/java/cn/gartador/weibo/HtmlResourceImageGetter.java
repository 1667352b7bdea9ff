package cn.gartador.weibo;

import android.graphics.drawable.Drawable;
import android.text.Html;

/**
 * Resolves Html image sources given as numeric drawable resource ids.
 */
final class HtmlResourceImageGetter implements Html.ImageGetter
{
  final BloggerPickerItemClickListener listener;

  HtmlResourceImageGetter(BloggerPickerItemClickListener paramBloggerPickerItemClickListener)
  {
    this.listener = paramBloggerPickerItemClickListener;
  }

@Override
public final Drawable getDrawable(String paramString)
  {
      // A non-numeric source throws NumberFormatException.
      int i = Integer.parseInt(paramString);
      Drawable drawable = this.listener.activity.getResources().getDrawable(i);
      // Html spans draw within the drawable's bounds; a 48x48 image gets 0,0,48,48.
      drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable
        .getIntrinsicHeight());

      return drawable;
    }
  }
