package cn.valvara.gartador.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Measuring, placing and drawing views outside of a normal layout pass.
 */
public final class ViewUtils {

	/**
	 * Width the view wants with no limit from its parent.
	 */
	public static int measureWidth(View view) {
		int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		view.measure(spec, spec);
		return view.getMeasuredWidth();
	}

	/**
	 * Places the view's top left corner at x, y inside its RelativeLayout parent.
	 */
	public static void moveTo(View view, int x, int y) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.leftMargin = x;
		params.topMargin = y;
		view.setLayoutParams(params);
	}

	/**
	 * Draws the view at its wanted size into a new bitmap, e.g. for a map popup.
	 */
	public static Bitmap getBitmapFromView(View view) {
		int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		view.measure(spec, spec);
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getMeasuredWidth()),
				Math.max(1, view.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}
}
