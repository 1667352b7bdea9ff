/*
 * Turns gestures on the activity's image view into discrete steps instead of free movement.
 * ACTION_DOWN snapshots the image matrix, and a second finger more than 10 px away switches to
 * zoom. ACTION_MOVE only measures, and the release applies the change. A drag moves the image by a
 * fixed step per axis, kept within activity.startX and startY. A pinch applies one zoom step, kept
 * within activity.stepCount. A release with no allowed step opens the sensor filter choice dialog.
 */
package cn.gartador.chat;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.FloatMath;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

final class MapTouchListener implements View.OnTouchListener
{
	/**
	 * 计算两指之间的距离
	 */
	private static float spacing(final MotionEvent event) {
		// Uses only the first two pointers.
		float f = event.getX(0) - event.getX(1);
		float g = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(f * f + g * g);
	}

	@Override
	public final boolean onTouch(final View v, final MotionEvent event) {
		ImageView view = (ImageView) v;
		// Masking with ACTION_MASK drops the pointer index, so POINTER_DOWN and POINTER_UP match
		// whichever finger caused them.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		// 第一个触点按下
		case MotionEvent.ACTION_DOWN:
			// Both matrices start from the image's current matrix, so every step is applied
			// relative to the gesture's start.
			savedMatrix.set(view.getImageMatrix());
			startMatrix.set(savedMatrix);
			startPoint.set(event.getX(), event.getY());
			mode = modeDrag;

			break;
		// 当有非主要触点按下
		case MotionEvent.ACTION_POINTER_DOWN:
			// Fingers 10 px apart or less keep drag mode, so a second touch that close is not
			// treated as a pinch.
			oldDist = spacing(event);
			Log.d("TAG", "modechange1:" + (oldDist > 10f));
			if (oldDist > 10f) {
				Log.d("TAG", "modechange2");
				startMatrix.set(savedMatrix);
				midPoint.set((event.getX(0) + event.getX(1)) / 2,
						(event.getY(0) + event.getY(1)) / 2);
				mode = modeZoom;
			}
			break;
		// 当有拖动动作的时候
		case MotionEvent.ACTION_MOVE:
			if (mode == modeDrag) {
				// The drag distance is not applied while moving; only its direction at release
				// counts.
				savedMatrix.set(startMatrix);
			} else if (mode == modeZoom) {
				float f = spacing(event);
				if (f > 10f) {
					savedMatrix.set(startMatrix);
					// The ratio of the current spacing to the starting spacing; for example, 100
					// px growing to 150 px gives 1.5.
					scale = f / oldDist;
				}
			}
			break;
		// 当触点松开的时候
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			if (mode == modeDrag) {
				float dx = event.getX() - startPoint.x;
				float dy = event.getY() - startPoint.y;
				Log.d("LTT", "bx:" + dx);
				Log.d("LTT", "by:" + dy);
				float bx = 0;
				float by = 0;
				// The step unit is one twentieth of the screen, and bx or by is ±2, so one drag
				// moves a tenth of the screen: on a 1080 px wide screen, disX is 54 and the shift
				// is 108 px.
				int disY = activity.screenHeight / 20;
				int disX = activity.screenWidth / 20;
				// Each axis steps only while its counter is within the limit, so a counter
				// starting at 0 stays in -2..2: two drags to the right reach 2, and a third is
				// ignored.
				if (dx > 0) {
					// x轴向右拖动
					if ((activity.startX) < 2) {
						bx = 2;
						Log.d("T", "往右");
						activity.startX = activity.startX + 1;
					}
				} else if (dx < 0) {
					// x轴向左拖动
					if ((activity.startX) > -2) {
						bx = -2;
						Log.d("T", "往左");
						activity.startX = activity.startX - 1;
					}
				} else {
					Log.d("T", "X不动");
				}
				if (dy > 0) {
					// y轴向下拖动
					if ((activity.startY) < 2) {
						by = 2;
						Log.d("T", "往下");
						activity.startY = activity.startY + 1;
					}
				} else if (dy < 0) {
					// y轴向上拖动
					if ((activity.startY) > -2) {
						by = -2;
						Log.d("T", "往上");
						activity.startY = activity.startY - 1;
					}
				} else {
					Log.d("T", "Y不动");
				}
				// Both axes give zero when the finger did not move, or when the counters already
				// block every moved direction. For example, at startX 2 a purely rightward drag
				// opens the dialog.
				if (bx == 0 && by == 0) {
					// 进行数据过滤
					Log.d("T", "过滤传感器");
					activity.mode = 6;
					LTActivity.showChoiceDialog(activity);
				} else {
					savedMatrix.set(startMatrix);
					savedMatrix.postTranslate(disX * bx, disY * by);
					activity.mtImageView.setImageMatrix(savedMatrix);
					// onDrag receives the step units (±2), not pixels.
					activity.onDrag(bx, by);
				}
			} else if (mode == modeZoom) {
				// Mapping an empty rect gives where the matrix puts the origin, which is used as
				// the zoom pivot.
				RectF rect = new RectF();
				savedMatrix.mapRect(rect);
				Log.d("LTT", "left:" + rect.left);
				Log.d("LTT", "top:" + rect.top);
				savedMatrix.set(startMatrix);
				Log.d("T", "scale:" + scale);
				// stepCount starting at 0 can reach only 1 by zooming in, while zooming out is
				// refused only once it is below 0. It therefore stays within -1..1: from 1, two
				// pinches in take it to 0 and then -1.
				if (scale > 1) {
					if (activity.stepCount > 0) {
						Toast.makeText(activity.getApplicationContext(),
								"图片已经最大", Toast.LENGTH_SHORT).show();
					} else {
						activity.stepCount = (activity.stepCount + 1);
						Log.d("T", "scale:放大");
						savedMatrix.postScale(1.2f, 1.2f, rect.left, rect.top);
						activity.mtImageView.setImageMatrix(savedMatrix);
						activity.onZoom(1.2f);
					}
				} else if (scale < 1) {
					if (activity.stepCount < 0) {
						Toast.makeText(activity.getApplicationContext(),
								"图片已经最小", Toast.LENGTH_SHORT).show();
					} else {
						activity.stepCount = (activity.stepCount - 1);
						Log.d("T", "scale:缩小");
						savedMatrix.postScale(0.85f, 0.85f, rect.left, rect.top);
						activity.mtImageView.setImageMatrix(savedMatrix);
						activity.onZoom(0.85f);

					}
				} else
					Log.d("T", "scale:不变");
			}
			// Resetting the mode means the second finger's release, after a pinch, does nothing.
			mode = modeNone;
			break;

		}

		return true;

	}

	/**
	 * Holds modeNone, modeDrag or modeZoom (0, 1 or 2).
	 */
	int mode;

	int modeNone;
	int modeDrag;
	int modeZoom;
	float oldDist;
	PointF startPoint;
	PointF midPoint;
	PointF tmpPoint1;
	PointF tmpPoint2;
	/**
	 * savedMatrix is the working matrix; startMatrix holds the matrix from the start of the
	 * gesture.
	 */
	Matrix savedMatrix;
	Matrix startMatrix;
	PointF tmpPoint3;
	private float scale;
	final LTActivity activity;

	MapTouchListener(final LTActivity activity) {
		modeNone = 0;
		modeDrag = 1;
		modeZoom = 2;
		mode = modeNone;
		startPoint = new PointF();
		midPoint = new PointF();
		tmpPoint1 = new PointF();
		tmpPoint2 = new PointF();
		tmpPoint3 = new PointF();

		oldDist = 1f;
		// A scale of 1 on release applies no zoom step.
		scale = 1f;
		savedMatrix = new Matrix();
		startMatrix = new Matrix();
		this.activity = activity;

	}

}
