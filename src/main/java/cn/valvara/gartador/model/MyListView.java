package cn.valvara.gartador.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 下拉刷新列表：列表在顶部时下拉超过表头高度再松手即刷新，刷新完由 onRefreshComplete 收起表头。
 * 表头占位置 0，所以数据项从位置 1 开始。
 */
public class MyListView extends ListView {
	private static final int DONE = 0;
	private static final int PULL_TO_REFRESH = 1;
	private static final int RELEASE_TO_REFRESH = 2;
	private static final int REFRESHING = 3;
	private LinearLayout headView;
	private TextView tipsText;
	private TextView lastUpdatedText;
	private int headHeight;
	private int state = DONE;
	private boolean recording;
	private float startY;
	private Callback refreshListener;

	public MyListView(Context context) {
		super(context);
		init(context);
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		headView = new LinearLayout(context);
		headView.setOrientation(LinearLayout.VERTICAL);
		headView.setGravity(Gravity.CENTER);
		tipsText = new TextView(context);
		tipsText.setText("下拉刷新");
		lastUpdatedText = new TextView(context);
		headView.addView(tipsText);
		headView.addView(lastUpdatedText);
		headView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		headHeight = headView.getMeasuredHeight();
		headView.setPadding(0, -headHeight, 0, 0);
		addHeaderView(headView, null, false);
	}

	public void setOnRefreshListener(Callback listener) {
		refreshListener = listener;
	}

	public void onRefreshComplete() {
		state = DONE;
		lastUpdatedText.setText("最近更新:" + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		updateHeader(-headHeight);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		lastUpdatedText.setText("最近更新:" + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		super.setAdapter(adapter);
	}

	private void updateHeader(int paddingTop) {
		switch (state) {
		case RELEASE_TO_REFRESH:
			tipsText.setText("松开刷新");
			break;
		case REFRESHING:
			tipsText.setText("正在刷新...");
			break;
		default:
			tipsText.setText("下拉刷新");
			break;
		}
		headView.setPadding(0, paddingTop, 0, 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (getFirstVisiblePosition() == 0 && !recording) {
				recording = true;
				startY = event.getY();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (!recording && getFirstVisiblePosition() == 0) {
				recording = true;
				startY = event.getY();
			}
			if (recording && state != REFRESHING) {
				int pulled = (int) ((event.getY() - startY) / 2);
				if (pulled > 0) {
					state = pulled >= headHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH;
					updateHeader(pulled - headHeight);
				} else if (state != DONE) {
					state = DONE;
					updateHeader(-headHeight);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (state == RELEASE_TO_REFRESH) {
				state = REFRESHING;
				updateHeader(0);
				if (refreshListener != null) {
					refreshListener.onChanged();
				}
			} else if (state == PULL_TO_REFRESH) {
				state = DONE;
				updateHeader(-headHeight);
			}
			recording = false;
			break;
		}
		return super.onTouchEvent(event);
	}
}
