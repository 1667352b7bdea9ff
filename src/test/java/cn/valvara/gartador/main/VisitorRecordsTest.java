package cn.valvara.gartador.main;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import cn.valvara.gartador.R;
import stubs.server.StandInServer;

/**
 * Visitor records (VisActivity, 访客记录): fetched from the server (GetVisitor),
 * narrowed by tab and search; a visitor with two numbers offers both; saved as a card.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitorRecordsTest {

	@Before
	public void login() throws Exception {
		StandInServer.start();
		StandInServer.reset();
		CustomerLogTest.login("13800000001", "111111", "张三", "销售部");
	}

	@After
	public void stop() {
		StandInServer.stop();
	}

	@Test
	public void visitorsAreFetchedSearchedAndSaved() throws Exception {
		final VisActivity a = Robolectric.buildActivity(VisActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), VisActivity.class)).setup().get();
		assertEquals(0, a.filteredRecords.size());
		a.findViewById(R.id.header_btn).performClick();
		CustomerLogTest.waitFor(() -> a.filteredRecords.size() == 2);
		assertEquals(2, a.filteredRecords.size());
		assertEquals("2", RuntimeEnvironment.getApplication().getSharedPreferences("vis_13800000001", 0)
				.getString("max", ""));

		a.findViewById(R.id.vis_b1).performClick(); // today: the seeded visits are older
		assertEquals(0, a.filteredRecords.size());
		assertEquals(View.VISIBLE, a.tipText.getVisibility());
		a.findViewById(R.id.vis_b4).performClick();
		a.statusText.setText("吴九");
		a.findViewById(R.id.vis_sbtn).performClick();
		assertEquals(1, a.filteredRecords.size());

		((ListView) a.findViewById(R.id.vis_list)).performItemClick(null, 0, 0);
		assertEquals(View.VISIBLE, a.detailLayout.getVisibility());
		a.findViewById(R.id.vis_d_call).performClick();
		assertEquals(View.VISIBLE, a.playLayout.getVisibility());
		assertEquals("拨打:13500000009", a.play1Button.getText().toString());
		assertEquals("拨打:13400000009", a.play2Button.getText().toString());

		a.findViewById(R.id.vis_d_save).performClick();
		assertEquals("名片已收藏", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aLongSingleNumberIsOfferedForDialling() throws Exception {
		final VisActivity a = Robolectric.buildActivity(VisActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), VisActivity.class)).setup().get();
		a.findViewById(R.id.header_btn).performClick();
		CustomerLogTest.waitFor(() -> a.filteredRecords.size() == 2);
		int i = a.filteredRecords.get(0).contains("13600000008") ? 0 : 1;
		a.filteredRecords.set(i, a.filteredRecords.get(i).replace("13600000008", "+8613600000008"));
		((ListView) a.findViewById(R.id.vis_list)).performItemClick(null, i, i);
		a.findViewById(R.id.vis_d_call).performClick();
		assertEquals("电话:+8613600000008", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
