package cn.valvara.gartador.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChartPagerTest {

	@Test
	public void salesTrendShowsSixDaysAPageUntilTheLastChart() {
		Application app = RuntimeEnvironment.getApplication();
		First view = new First(app);
		ChartPager pager = new ChartPager(view, new RelativeLayout(app), app,
				new Handler(Looper.getMainLooper()), null, 480, 800);
		pager.periods = new String[] { "销售额(万)" };
		StringBuilder reply = new StringBuilder("OK|");
		for (int day = 1; day <= 14; day++) {
			reply.append("2013-11-").append(day).append("~~").append(day).append("$$");
		}
		new SalesQueryThread(pager, reply.toString(), "GetMonthSingleSales", "singlesale", "1",
				"张三", "管理层").run();
		assertEquals(6, view.xLabels.size());
		assertTrue(view.title, view.title.endsWith("张三销售额(万)业绩趋势(第1图)"));

		// 14 days: pages of 6, 6 and 2, then no further chart in the only period.
		pager.showNextPage();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertEquals(6, view.xLabels.size());
		pager.showNextPage();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertEquals(2, view.xLabels.size());
		pager.showNextPage();
		assertEquals("已经是最后一幅图", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void swipingBackFromTheSecondChartShowsTheLastPageOfTheFirst() {
		Application app = RuntimeEnvironment.getApplication();
		First view = new First(app);
		ChartPager pager = new ChartPager(view, new RelativeLayout(app), app,
				new Handler(Looper.getMainLooper()), null, 480, 800);
		pager.periods = new String[] { "销售额(万)", "回款(万)" };
		StringBuilder reply = new StringBuilder("OK|");
		for (int day = 1; day <= 12; day++) {
			reply.append("2013-11-").append(day).append("~~").append(day).append(",").append(day)
					.append("$$");
		}
		new SalesQueryThread(pager, reply.toString(), "GetMonthSingleSales", "singlesale", "2",
				"张三", "管理层").run();

		// 12 days are two full pages: swipe to page 2, on to the second chart, then back
		swipe(view, 200);
		swipe(view, 200);
		assertTrue(view.title, view.title.endsWith("(第2图)"));
		swipe(view, 400);
		assertTrue(view.title, view.title.endsWith("(第1图)"));
		assertEquals(6, view.xLabels.size());
		assertEquals("7日", view.xLabels.get(0));
	}

	private static void swipe(First view, float to) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, to, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, to, 10, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
	}
}
