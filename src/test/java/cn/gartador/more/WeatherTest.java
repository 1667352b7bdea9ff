package cn.gartador.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import cn.valvara.gartador.R;
import cn.valvara.gartador.model.WeiboItem;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;
import stubs.server.StandInServer;

/**
 * Issue 12 job 3 (weather through the WebXml SOAP stand-in on port 80, the city first located by
 * the map page) and the Tencent timeline that the reader fetches (open.t.qq.com stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherTest {

	ReceiveMessage service;

	@Before
	public void start() throws Exception {
		StandInServer.start();
		StandInServer.reset();
		AppConfig.setUserId("13800000001");
		ReceiveMessage.reconnectFlag = true;
		Application app = RuntimeEnvironment.getApplication();
		service = Robolectric.buildService(ReceiveMessage.class).create().get();
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ReceiveMessage.class),
				service.onBind(new Intent()));
	}

	@After
	public void stop() {
		service.onDestroy();
		StandInServer.stop();
	}

	static String text(WeatherActivity w, int id) {
		return ((TextView) w.findViewById(id)).getText().toString();
	}

	@Test
	public void aTypedCityShowsTodayAndTheForecastAnUnknownOneFails() throws Exception {
		final WeatherActivity w = Robolectric
				.buildActivity(WeatherActivity.class, new Intent(RuntimeEnvironment.getApplication(), WeatherActivity.class))
				.setup().get();
		// no city saved yet: the service takes the city of the map page (北京)
		ReadingJobsTest.await(() -> "北京".equals(w.cityEdit.getText().toString()) && ReceiveMessage.reconnectFlag);
		assertEquals("-2℃/10℃", text(w, R.id.weather_today));

		// the user taps the field (it takes the focus at the next layout) and types
		View decor = w.getWindow().getDecorView();
		decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, 480, 800);
		w.cityEdit.requestFocus();
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		assertTrue("focusable " + w.cityEdit.isFocusable() + " in touch mode " + w.cityEdit.isFocusableInTouchMode()
				+ " touch mode " + w.cityEdit.isInTouchMode() + " size " + w.cityEdit.getWidth() + "x"
				+ w.cityEdit.getHeight(), w.cityEdit.isFocused());
		w.cityEdit.setText("上海");
		w.findViewById(R.id.weather_btn).performClick();
		ReadingJobsTest.await(() -> "8℃/13℃".equals(text(w, R.id.weather_today)) && ReceiveMessage.reconnectFlag);
		Calendar today = Calendar.getInstance();
		assertEquals((today.get(Calendar.MONTH) + 1) + "月" + today.get(Calendar.DAY_OF_MONTH) + "日",
				text(w, R.id.weather_tiptime));
		assertEquals("小雨", text(w, R.id.weather_nowweather));
		assertEquals("11", text(w, R.id.weather_nowhot));
		assertEquals("9℃/14℃", text(w, R.id.weather_tomorrow));
		assertEquals("10℃/16℃", text(w, R.id.weather_af_tomorrow));

		w.cityEdit.setText("火星");
		w.findViewById(R.id.weather_btn).performClick();
		ReadingJobsTest.await(() -> "更新天气信息失败,请尝试手动更新".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("8℃/13℃", text(w, R.id.weather_today));
	}

	@Test
	public void tencentReaderFetchesTheTrendsTimeline() throws Exception {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), WBActivity.class);
		i.putExtra("ordername", "腾讯微博");
		i.putExtra("type", "腾讯微博");
		final WBActivity wb = Robolectric.buildActivity(WBActivity.class, i).setup().get();
		ReadingJobsTest.await(() -> wb.adapter != null && wb.adapter.getCount() == 3);
		assertEquals("周末去爬山", ((WeiboItem) wb.dataList.get(0)).getContent());
		assertEquals("新款手机今天发布", ((WeiboItem) wb.dataList.get(1)).getContent());

		View row = wb.adapter.getView(1, null, wb.listView);
		row.findViewById(R.id.hodge_iv).performClick();
		Intent picture = shadowOf(wb).getNextStartedActivity();
		assertEquals("http://app.qpic.cn/mblogpic/qq2.png", picture.getStringExtra("down"));
	}
}
