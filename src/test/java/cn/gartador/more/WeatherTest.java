package cn.gartador.more;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import cn.valvara.gartador.Device;
import stubs.server.StandInServer;

/**
 * The weather from WelcomeActivity (the main screen's weather title): weather through the
 * WebXml SOAP stand-in on port 80, the city first located by the map page.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherTest {

	@Before
	public void start() throws Exception {
		StandInServer.start();
		StandInServer.reset();
	}

	@After
	public void stop() {
		StandInServer.stop();
	}

	static String text(Device device, String id) {
		return ((TextView) device.find(id)).getText().toString();
	}

	@Test
	public void aTypedCityShowsTodayAndTheForecastAnUnknownOneFails() throws Exception {
		Device device = new Device().login("13800000001", "111111");
		device.run("click title_weather", "wait -2℃/10℃");
		assertEquals(WeatherActivity.class, device.top().getClass());
		// no city saved yet: the service takes the city of the map page (北京)
		assertEquals("北京", text(device, "weather_edit"));
		assertEquals("-2℃/10℃", text(device, "weather_today"));

		device.run("type weather_edit 上海", "click weather_btn", "wait 8℃/13℃");
		Calendar today = Calendar.getInstance();
		assertEquals((today.get(Calendar.MONTH) + 1) + "月" + today.get(Calendar.DAY_OF_MONTH) + "日",
				text(device, "weather_tiptime"));
		assertEquals("8℃/13℃", text(device, "weather_today"));
		assertEquals("小雨", text(device, "weather_nowweather"));
		assertEquals("11", text(device, "weather_nowhot"));
		assertEquals("9℃/14℃", text(device, "weather_tomorrow"));
		assertEquals("10℃/16℃", text(device, "weather_af_tomorrow"));

		device.run("type weather_edit 火星", "click weather_btn", "wait 更新天气信息失败,请尝试手动更新");
		assertEquals("8℃/13℃", text(device, "weather_today"));
	}
}
