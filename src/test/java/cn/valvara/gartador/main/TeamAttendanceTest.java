package cn.valvara.gartador.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import cn.gartador.chat.LTActivity;
import cn.valvara.gartador.R;
import cn.valvara.gartador.model.NamedList;
import stubs.server.StandInServer;

/**
 * Issue 14, job 3 on attsActivity (考勤记录), a manager's view: the company and department summary
 * (imKQri.asp), a department's day (GetDepartDayDutyRecordEx), a member's month
 * (GetDutyRecordEx); a record opens the place on the map (LTActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class TeamAttendanceTest {

	@Before
	public void login() throws Exception {
		StandInServer.start();
		StandInServer.reset();
	}

	@After
	public void stop() {
		StandInServer.stop();
	}

	@Test
	public void managerSeesTheSummaryTheDayAndAMembersMonth() throws Exception {
		// 李四 punches in on his registered phone
		CustomerLogTest.login("13800000002", "222222", "李四", "销售部");
		RuntimeEnvironment.getApplication().getSharedPreferences("Phone_hid", 0).edit().putString("hid", "13800000002")
				.commit();
		attActivity punch = Robolectric.buildActivity(attActivity.class).setup().get();
		punch.findViewById(R.id.att_r2).performClick();
		GridView grid = (GridView) punch.findViewById(R.id.att_grid);
		grid.performItemClick(null, 0, 0);
		CustomerLogTest.waitFor(() -> "考勤成功".equals(ShadowToast.getTextOfLatestToast()));

		// the manager 张三
		CustomerLogTest.login("13800000001", "111111", "张三", "销售部");
		RuntimeEnvironment.getApplication().getSharedPreferences("comid_13800000001", 0).edit().putString("lv", "2")
				.commit();
		RuntimeEnvironment.getApplication().getSharedPreferences("infos_13800000001", 0).edit()
				.putString("achi", "销售部,研发部,行政部%%上午,下午%%1%%销售部,研发部").commit();
		final attsActivity a = Robolectric.buildActivity(attsActivity.class).setup().get();
		assertEquals("销售部", a.selectedTeam);
		CustomerLogTest.waitFor(() -> a.unusedHandlerHolder != null);
		assertEquals(View.VISIBLE, a.allLayout.getVisibility());
		// company (4 members: 1 punched, 3 absent), then a row per department
		assertEquals("公司统计(单位:人)", ((NamedList) a.unusedList.get(0)).getName());
		assertEquals("4", ((NamedList) a.unusedList.get(0)).getItems().get(0));

		a.findViewById(R.id.atts_unbtn).performClick();
		CustomerLogTest.waitFor(() -> a.adapter != null);
		assertEquals(2, a.teamNames.size()); // 销售部: 张三, 李四
		assertTrue(a.recordsByName.containsKey("13800000002"));

		int li = a.teamNames.indexOf(a.teamNames.stream().filter(t -> t.startsWith("13800000002~~")).findFirst().get());
		((ListView) a.findViewById(R.id.atts_list)).performItemClick(null, li, li);
		CustomerLogTest.waitFor(() -> a.unusedHolder != null);
		assertEquals(View.VISIBLE, a.attshowLayout.getVisibility());
		assertEquals("李四本月考勤记录", a.tipText.getText().toString());
		assertEquals(1, a.records.length);

		((ListView) a.findViewById(R.id.attshow_list)).performItemClick(null, 0, 0);
		Intent map = shadowOf(a).getNextStartedActivity();
		assertEquals(LTActivity.class.getName(), map.getComponent().getClassName());
		assertEquals("13800000002", map.getStringExtra("phone"));
		assertEquals("0.0", map.getStringExtra("lat"));
	}
}
