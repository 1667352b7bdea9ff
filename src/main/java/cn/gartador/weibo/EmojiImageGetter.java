package cn.gartador.weibo;

import android.graphics.drawable.Drawable;
import android.text.Html;

final class EmojiImageGetter implements Html.ImageGetter {
	final wyNewsActivity activity;

	EmojiImageGetter(wyNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final Drawable getDrawable(String source) {
		Drawable drawable = activity.getResources().getDrawable(Integer.parseInt(source));
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		return drawable;
	}
}
