package cn.valvara.gartador.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import cn.valvara.gartador.util.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * 涂鸦画板：手指画线，七种笔色，可撤销一笔、清空、换背景图并保存为 jpg。
 * 背景图路径取自 AppConfig.getTitleText()。
 */
public class TuyaView extends View {
	//已画的笔画
	private static ArrayList<PathPaint> strokes = new ArrayList<PathPaint>();
	private static final int[] COLORS = { Color.BLACK, Color.RED, 0xFFFF8000, Color.GREEN,
			Color.BLUE, 0xFF8000FF, Color.WHITE };
	private int canvasWidth;
	private int canvasHeight;
	private int paintColor;
	private Bitmap bitmap;
	private Canvas canvas;
	private Paint bitmapPaint = new Paint(Paint.DITHER_FLAG);
	private PathPaint current;
	private float lastX;
	private float lastY;

	public TuyaView(Context context) {
		super(context);
		strokes.clear();
	}

	public TuyaView(Context context, AttributeSet attrs) {
		super(context, attrs);
		strokes.clear();
	}

	public static int getStrokeCount() {
		return strokes.size();
	}

	public int getCanvasWidth() {
		return canvasWidth;
	}

	public void setCanvasWidth(int width) {
		canvasWidth = width;
	}

	public int getCanvasHeight() {
		return canvasHeight;
	}

	public void setCanvasHeight(int height) {
		canvasHeight = height;
	}

	public int getPaintColor() {
		return paintColor;
	}

	public void setPaintColor(int index) {
		paintColor = index;
	}

	//按画布大小建位图
	public void initCanvas() {
		if (canvasWidth <= 0 || canvasHeight <= 0) {
			return;
		}
		bitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bitmap);
		refreshImage();
	}

	//重画：背景图加全部笔画
	public void refreshImage() {
		if (canvas == null) {
			return;
		}
		canvas.drawColor(Color.WHITE);
		String path = AppConfig.getTitleText();
		if (path != null) {
			Bitmap background = BitmapFactory.decodeFile(path);
			if (background != null) {
				// 按比例缩放到画布内
				float scale = Math.min((float) canvasWidth / background.getWidth(),
						(float) canvasHeight / background.getHeight());
				int w = (int) (background.getWidth() * scale);
				int h = (int) (background.getHeight() * scale);
				int l = (canvasWidth - w) / 2;
				int t = (canvasHeight - h) / 2;
				canvas.drawBitmap(background, null, new Rect(l, t, l + w, t + h), bitmapPaint);
				background.recycle();
			}
		}
		for (PathPaint stroke : strokes) {
			canvas.drawPath(stroke.path, stroke.paint);
		}
		invalidate();
	}

	//撤销最后一笔
	public void reset() {
		if (strokes.size() > 0) {
			strokes.remove(strokes.size() - 1);
		}
		refreshImage();
	}

	//清空画布
	public void clearAll() {
		strokes.clear();
		refreshImage();
	}

	//保存到 path，返回路径；失败返回 null
	public String saveImage(String path) {
		if (bitmap == null || path == null) {
			return null;
		}
		try {
			File file = new File(path);
			if (file.getParentFile() != null) {
				file.getParentFile().mkdirs();
			}
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
			out.flush();
			out.close();
			return file.getPath();
		} catch (Exception e) {
			Log.e("error", "err", e);
			return null;
		}
	}

	@Override
	protected void onDraw(Canvas c) {
		if (bitmap != null) {
			c.drawBitmap(bitmap, 0, 0, bitmapPaint);
		}
		if (current != null) {
			c.drawPath(current.path, current.paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			current = new PathPaint(this);
			current.path = new Path();
			current.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			current.paint.setColor(COLORS[paintColor]);
			current.paint.setStyle(Paint.Style.STROKE);
			current.paint.setStrokeJoin(Paint.Join.ROUND);
			current.paint.setStrokeCap(Paint.Cap.ROUND);
			current.paint.setStrokeWidth(6);
			current.path.moveTo(x, y);
			lastX = x;
			lastY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			if (current != null) {
				current.path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
				lastX = x;
				lastY = y;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (current != null) {
				current.path.lineTo(x, y);
				if (canvas != null) {
					canvas.drawPath(current.path, current.paint);
				}
				strokes.add(current);
				current = null;
			}
			break;
		}
		invalidate();
		return true;
	}
}
