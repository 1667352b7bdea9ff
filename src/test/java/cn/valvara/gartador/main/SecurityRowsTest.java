package cn.valvara.gartador.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.widget.TextView;

import cn.gartador.chat.LTActivity;
import cn.gartador.chat.PIActivity;
import cn.valvara.gartador.Device;
import cn.valvara.gartador.R;
import stubs.server.StandInServer;

/** The main screen's 智能安防 and 随身防窃 rows (MCListAdapter shows them) open their screens. */
@RunWith(RobolectricTestRunner.class)
public class SecurityRowsTest {
	private Device device;

	@Before
	public void setUp() throws Exception {
		StandInServer.start();
		StandInServer.reset();
		device = new Device().login("13800000001", "111111");
		assertEquals(MCActivity.class, device.top().getClass());
	}

	@After
	public void tearDown() {
		StandInServer.stop();
	}

	/** Taps the main list's row named name; returns the screen on top. */
	private Activity tap(String name) throws Exception {
		int row = ((MCActivity) device.top()).currentItems.indexOf("5###" + name + "###" + name + "###null");
		assertTrue(name, row >= 0);
		Activity main = device.top();
		return device.run("row mc_list " + row).until(() -> device.top() != main).top();
	}

	static String title(Activity a) {
		return ((TextView) a.findViewById(R.id.header_title)).getText().toString();
	}

	@Test
	public void antiTheftRowOpensPersonalAntiTheft() throws Exception {
		Activity a = tap("随身防窃");
		assertEquals(PIActivity.class, a.getClass());
		assertEquals("随身防窃", title(a));
	}

	@Test
	public void securityRowOpensThePatrolMode() throws Exception {
		Activity a = tap("智能安防");
		assertEquals(LTActivity.class, a.getClass());
		assertEquals("巡视", a.getIntent().getStringExtra("type"));
		assertEquals("智能安防", title(a));
	}
}
