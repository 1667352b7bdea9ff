package cn.valvara.gartador.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 固定格子的布局：每个子视图占 cellWidth x cellHeight 一格，一行放满后换行。
 */
public class FixGridLayout extends ViewGroup {
	private int cellWidth;
	private int cellHeight;

	public FixGridLayout(Context context) {
		super(context);
	}

	public FixGridLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCellWidth(int width) {
		cellWidth = width;
		requestLayout();
	}

	public void setCellHeight(int height) {
		cellHeight = height;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int cellW = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.AT_MOST);
		int cellH = MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.AT_MOST);
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			getChildAt(i).measure(cellW, cellH);
		}
		int columns = cellWidth > 0 ? Math.max(width / cellWidth, 1) : 1;
		int rows = (count + columns - 1) / columns;
		setMeasuredDimension(resolveSize(width, widthMeasureSpec),
				resolveSize(rows * cellHeight, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int columns = cellWidth > 0 ? Math.max((r - l) / cellWidth, 1) : 1;
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			int x = (i % columns) * cellWidth;
			int y = (i / columns) * cellHeight;
			child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
		}
	}
}
