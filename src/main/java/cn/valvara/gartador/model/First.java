package cn.valvara.gartador.model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * 业绩图表：每个横轴项两根柱，黑色为业绩(第一组值)，白色为计划(第二组值)。
 * 纵轴八格，每格 step；标题在上，说明在下，说明中的"###"分成两行。
 */
public class First extends View {
	int chartWidth;
	int chartHeight;
	ArrayList yLabels;
	ArrayList xLabels;
	ArrayList firstValues;
	ArrayList secondValues;
	ArrayList firstTexts;
	ArrayList secondTexts;
	String title;
	String note;
	String unit;
	int step;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public First(Context context) {
		super(context);
	}

	public First(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	//设置图表数据(图表尚未显示时)
	public void showChart(int width, int height, ArrayList yLabels, ArrayList xLabels,
			ArrayList firstValues, ArrayList secondValues, ArrayList firstTexts,
			ArrayList secondTexts, String title, String note, String unit, int step) {
		this.chartWidth = width;
		this.chartHeight = height;
		this.yLabels = yLabels;
		this.xLabels = xLabels;
		this.firstValues = firstValues;
		this.secondValues = secondValues;
		this.firstTexts = firstTexts;
		this.secondTexts = secondTexts;
		this.title = title;
		this.note = note;
		this.unit = unit;
		this.step = step;
		post(this::requestLayout);
	}

	//更新已显示的图表
	public void updateChart(int width, int height, ArrayList yLabels, ArrayList xLabels,
			ArrayList firstValues, ArrayList secondValues, ArrayList firstTexts,
			ArrayList secondTexts, String title, String note, String unit, int step) {
		showChart(width, height, yLabels, xLabels, firstValues, secondValues, firstTexts,
				secondTexts, title, note, unit, step);
		postInvalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (chartWidth > 0 && chartHeight > 0) {
			setMeasuredDimension(resolveSize(chartWidth, widthMeasureSpec),
					resolveSize(chartHeight / 2, heightMeasureSpec));
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (xLabels == null) {
			return;
		}
		int width = getWidth() > 0 ? getWidth() : chartWidth;
		int height = getHeight() > 0 ? getHeight() : chartHeight / 2;
		if (width <= 0 || height <= 0) {
			return;
		}
		float textSize = Math.max(width / 30f, 10f);
		paint.setTextSize(textSize);
		canvas.drawColor(Color.LTGRAY);

		float left = width / 8f;
		float right = width - textSize;
		float top = textSize * 3;
		float bottom = height - textSize * 4;

		//标题
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.FILL);
		if (title != null) {
			canvas.drawText(title, left, textSize * 1.5f, paint);
		}

		//纵轴
		int scale = step > 0 ? step : 1;
		float cell = (bottom - top) / 8f;
		canvas.drawLine(left, top, left, bottom, paint);
		canvas.drawLine(left, bottom, right, bottom, paint);
		if (yLabels != null) {
			for (int i = 0; i < yLabels.size(); i++) {
				float y = bottom - cell * i;
				canvas.drawText(yLabels.get(i) + unit, textSize / 2, y, paint);
				canvas.drawLine(left - textSize / 3, y, left, y, paint);
			}
		}

		//横轴与柱
		int count = xLabels.size();
		float slot = (right - left) / Math.max(count, 1);
		float bar = slot * 0.3f;
		for (int i = 0; i < count; i++) {
			float x = left + slot * i + slot * 0.2f;
			drawBar(canvas, x, bar, bottom, cell, scale, firstValues, firstTexts, i, Color.BLACK);
			drawBar(canvas, x + bar, bar, bottom, cell, scale, secondValues, secondTexts, i,
					Color.WHITE);
			paint.setColor(Color.BLACK);
			paint.setStyle(Paint.Style.FILL);
			canvas.drawText(String.valueOf(xLabels.get(i)), left + slot * i, bottom + textSize * 1.2f,
					paint);
		}

		//说明
		if (note != null) {
			String[] lines = note.split("###");
			for (int i = 0; i < lines.length; i++) {
				canvas.drawText(lines[i], left, bottom + textSize * (2.6f + 1.3f * i), paint);
			}
		}
	}

	private void drawBar(Canvas canvas, float x, float bar, float bottom, float cell, int scale,
			ArrayList values, ArrayList texts, int index, int color) {
		if (values == null || index >= values.size()) {
			return;
		}
		float value;
		try {
			value = Float.parseFloat(String.valueOf(values.get(index)));
		} catch (NumberFormatException e) {
			value = 0;
		}
		float y = bottom - value / scale * cell;
		paint.setColor(color);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(x, y, x + bar, bottom, paint);
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(x, y, x + bar, bottom, paint);
		paint.setStyle(Paint.Style.FILL);
		if (texts != null && index < texts.size()) {
			canvas.drawText(String.valueOf(texts.get(index)), x, y - 2, paint);
		}
	}
}
