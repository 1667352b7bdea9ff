/*
 * Supplies drawables to Html parsing, where each img source is a decimal resource id, and sizes
 * each drawable to its intrinsic dimensions.
 */
package cn.gartador.weibo;

import android.graphics.drawable.Drawable;
import android.text.Html;

/**
 * 资源图片获取器（Html.ImageGetter 实现，source 为资源 id）
 */
final class ResourceImageGetter implements Html.ImageGetter {
    final wyinfoActivity activity;
    
    ResourceImageGetter(wyinfoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public Drawable getDrawable(String source) {
        // A non-numeric source throws NumberFormatException out of getDrawable.
        int id = Integer.parseInt(source);
        Drawable drawable = activity.getResources().getDrawable(id);
        // Without bounds the drawable would take no space in the rendered text.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());
        return drawable;
    }
}
