/*
 * Shows a hint view with red text over a layout and slides it around by animation. show must run
 * first: it creates the view, places it centered horizontally at half the screen height and sets
 * the grid unit used for moves. animateHint and startDemo use that view, so calling them before
 * show throws a NullPointerException.
 */
package cn.valvara.gartador.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valvara.gartador.R;

public final class DemoHandGuide {

	private TextView hintView;
	private int unitWidth;
	private int unitHeight;

	public DemoHandGuide() {

	}

	public void startDemo() {
		animateHint("开始操作演示", 0D, 0D, 0D, 0D, 1);
	}

	public void show(RelativeLayout layout, Activity activity) {
		int width = activity.getWindowManager().getDefaultDisplay().getWidth();
		int height = activity.getWindowManager().getDefaultDisplay().getHeight();
		hintView = new TextView(activity);
		hintView.setTextColor(Color.RED);
		hintView.setTextSize(17);
		hintView.setBackgroundResource(R.drawable.demo_hand);
		hintView.setGravity(Gravity.CENTER);
		hintView.setText("开始操作演示");
		layout.addView(hintView);
		layout.setOnClickListener(new HintClickListener(this));
		int handWidth = ViewUtils.measureWidth(hintView);
		// One unit is a twentieth of the screen size, so a factor of 10 moves half a screen; for a
		// width of 1080 pixels a unit is 54 pixels.
		unitWidth = (width / 2) / 10;
		unitHeight = (height / 2) / 10;
		ViewUtils.moveTo(hintView, width / 2 - handWidth / 2, height / 2);
	}

	public void animateHint(String label, double startX, double endX,
			double startY, double endY, int second) {
		hintView.setText(label);
		int fromX = (int) (unitWidth * startX) + 0;
		int toX = (int) (unitWidth * endX) + 0;
		int fromY = (int) (unitHeight * startY) + 0;
		int toY = (int) (unitHeight * endY) + 0;
		Animation posAnim = new TranslateAnimation(fromX, toX, fromY, toY);
		// The duration argument is taken as milliseconds; fill-after keeps the view drawn at the
		// end offset.
		posAnim.setDuration(second);
		posAnim.setFillAfter(true);
		hintView.startAnimation(posAnim);
		hintView.setVisibility(View.VISIBLE);
	}
}
