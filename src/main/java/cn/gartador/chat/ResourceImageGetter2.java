/*
 * Html.ImageGetter that reads each img source as a decimal drawable resource id and returns that
 * drawable bounded to its intrinsic size.
 */
package cn.gartador.chat;

import android.graphics.drawable.Drawable;
import android.text.Html;

final class ResourceImageGetter2 implements Html.ImageGetter {
	final ChatMenu owner;
	
	ResourceImageGetter2(ChatMenu owner) {
		this.owner = owner;
	}

	@Override
	public final Drawable getDrawable(String id) {
		// A non-numeric source throws NumberFormatException.
		int rid = Integer.parseInt(id);
		Drawable d = this.owner.activity.getResources().getDrawable(rid);
		d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		return d;
	}
}
