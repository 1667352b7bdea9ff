package cn.gartador.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.valvara.gartador.R;
import cn.valvara.gartador.db.JinStore;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import stubs.server.StandInServer;

/**
 * Issue 10, jobs 2-7: the office screens as the settings tab (OptionActivity) and the office menu
 * open them, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class OfficeJobsTest {

	/** The phone's contacts, as the platform's contacts provider answers a phone query. */
	public static class Contacts extends ContentProvider {
		public boolean onCreate() {
			return true;
		}

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(projection);
			c.addRow(new Object[] { "李四", "138-0000-0002" });
			c.addRow(new Object[] { "钱七", "13900000007" });
			return c;
		}

		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String s, String[] a) {
			return 0;
		}

		public int update(Uri uri, ContentValues v, String s, String[] a) {
			return 0;
		}
	}

	@Before
	public void start() throws Exception {
		StandInServer.start();
		StandInServer.reset();
		ScheduleTest.login("13800000001", "111111");
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
	}

	@After
	public void stop() {
		StandInServer.stop();
	}

	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static OptionActivity settings() {
		return Robolectric.buildActivity(OptionActivity.class).setup().get();
	}

	/** Job 2: load the phone's contacts, add one, upload (savephone), then download them back (getphone). */
	@Test
	public void phoneBookBackup() throws Exception {
		synActivity syn = Robolectric.buildActivity(synActivity.class).setup().get();
		syn.findViewById(R.id.syn_load).performClick();
		assertEquals(2, syn.contactPhones.size());
		assertEquals("13800000002", syn.contactPhones.get(0));
		((EditText) syn.findViewById(R.id.syn_name)).setText("孙八");
		((EditText) syn.findViewById(R.id.syn_phone)).setText("13600000008");
		syn.findViewById(R.id.syn_add).performClick();
		assertEquals(3, ((ListView) syn.findViewById(R.id.syn_list)).getAdapter().getCount());
		syn.findViewById(R.id.syn_upload).performClick();
		ScheduleTest.await(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));

		synActivity again = Robolectric.buildActivity(synActivity.class).setup().get();
		again.findViewById(R.id.syn_down).performClick();
		ScheduleTest.await(() -> again.contactNames.size() == 3);
		assertEquals("孙八", again.contactNames.get(2));
		assertEquals("13600000008", again.contactPhones.get(2));
	}

	/** A phone number with letters is refused when adding by hand. */
	@Test
	public void phoneBookRefusesNonDigits() {
		synActivity syn = Robolectric.buildActivity(synActivity.class).setup().get();
		((EditText) syn.findViewById(R.id.syn_name)).setText("孙八");
		((EditText) syn.findViewById(R.id.syn_phone)).setText("136abc");
		syn.findViewById(R.id.syn_add).performClick();
		assertEquals("电话号码必须为数字", ShadowToast.getTextOfLatestToast());
		assertEquals(0, syn.contactPhones.size());
	}

	/** Job 3: the list background chosen from the grid, and a theme tile (settings → background). */
	@Test
	public void chooseBackground() {
		AppConfig.setNickname("0");
		OptionActivity option = settings();
		option.findViewById(R.id.op_bg).performClick();
		MainbgActivity bg = next(option, MainbgActivity.class);
		android.widget.GridView tiles = (android.widget.GridView) bg.findViewById(R.id.bgset);
		tiles.performItemClick(null, 3, 3);
		assertEquals("3", AppConfig.getNickname());
		bg.findViewById(R.id.bgset_lay3).performClick();
		assertEquals(2, AppConfig.getBgTheme(bg.getApplicationContext()));
	}

	/** Job 4: traffic recorded by the requests is shown, and 清空 clears it. */
	@Test
	public void trafficShownAndCleared() {
		RuntimeEnvironment.getApplication().getSharedPreferences("GPRS", 0).edit().putFloat("GPRSUSE", 2048f).commit();
		OptionActivity option = settings();
		option.findViewById(R.id.op_liu).performClick();
		liuActivity liu = next(option, liuActivity.class);
		assertEquals("2.0M", ((TextView) liu.findViewById(R.id.liu1)).getText().toString());
		liu.findViewById(R.id.header_btn).performClick();
		assertEquals(0f, RuntimeEnvironment.getApplication().getSharedPreferences("GPRS", 0).getFloat("GPRSUSE", -1f), 0f);
	}

	/** Job 5: about shows the version and whether the server's (SubmitIMGetVersion) is the same. */
	@Test
	public void aboutVersionCheck() {
		AppConfig.setGender(CodeCipher.decode(ServerApi.fetchVersion("AD")));
		OptionActivity option = settings();
		option.findViewById(R.id.op_about).performClick();
		AboutusActivity about = next(option, AboutusActivity.class);
		assertEquals("v5.018(最新版本)", ((TextView) about.findViewById(R.id.au_tip)).getText().toString());
	}

	/** Job 6: the customer-service conversations; one deleted from its context menu. */
	@Test
	public void customerServiceDelete() throws Exception {
		JinStore store = new JinStore(RuntimeEnvironment.getApplication());
		store.open();
		store.saveRecord("JustForSystem", "13900000000", "0", "无", "客服", "客服小王");
		store.close();
		CustomerActivity customer = Robolectric.buildActivity(CustomerActivity.class).setup().get();
		ListView list = (ListView) customer.findViewById(R.id.customer_list);
		ScheduleTest.await(() -> list.getAdapter().getCount() == 1);
		assertEquals("[客服]客服小王", list.getAdapter().getItem(0));
		customer.onContextItemSelected(new org.robolectric.fakes.RoboMenuItem(0) {
			@Override
			public android.view.ContextMenu.ContextMenuInfo getMenuInfo() {
				return new android.widget.AdapterView.AdapterContextMenuInfo(list, 0, 0);
			}
		});
		ScheduleTest.await(() -> list.getAdapter().getCount() == 0);
		CustomerActivity reopened = Robolectric.buildActivity(CustomerActivity.class).setup().get();
		assertEquals(0, ((ListView) reopened.findViewById(R.id.customer_list)).getAdapter().getCount());
	}

	/** Job 7: a VIP account logs in (SubmitVipLogin) and adds a sub-team (SubmitVipAddTeam). */
	@Test
	public void vipAddsTeam() throws Exception {
		AddTeamActivity vip = Robolectric.buildActivity(AddTeamActivity.class).setup().get();
		vip.vipEdit.setText("vip1001");
		vip.psEdit.setText("888888");
		vip.findViewById(R.id.at_login).performClick();
		ScheduleTest.await(() -> vip.addLayout.getVisibility() == android.view.View.VISIBLE);
		assertEquals("本贵宾账号含2个团队", vip.upText1.getText().toString());
		assertEquals("可分配条数为500", vip.upText3.getText().toString());
		vip.editField1.setText("市场组");
		vip.editField2.setText("王五");
		vip.editField3.setText("13800000003");
		vip.editField4.setText("123456");
		vip.editField5.setText("123456");
		vip.editField6.setText("100");
		vip.findViewById(R.id.at_add).performClick();
		ScheduleTest.await(() -> vip.conErrText.getText().length() > 0);
		assertEquals("添加成功:请通知您设置的管理员及时添加成员", vip.conErrText.getText().toString());
		assertTrue(StandInServer.state().teams.containsKey("市场组"));
	}

	/** Job 7: a team from phone contacts: the name is checked, members picked, the team made. */
	@Test
	public void teamFromContacts() throws Exception {
		AddAllTeamActivity aat = Robolectric.buildActivity(AddAllTeamActivity.class).setup().get();
		aat.inputEdit.setText("研发组");
		aat.findViewById(R.id.aat_add).performClick();
		ScheduleTest.await(() -> "团队名已经被使用".equals(aat.statusText.getText().toString()));
		aat.inputEdit.setText("羽毛球队");
		aat.findViewById(R.id.aat_add).performClick();
		ScheduleTest.await(() -> aat.popupWindow != null && aat.phoneNumbers.size() == 2);
		ListView picker = (ListView) aat.popupWindow.getContentView().findViewById(R.id.aat_list);
		picker.performItemClick(null, 0, 0);
		aat.popupWindow.getContentView().findViewById(R.id.aat_ok).performClick();
		assertEquals("已选择1位成员", aat.statusText.getText().toString());
		aat.findViewById(R.id.aat_add).performClick();
		ScheduleTest.await(() -> aat.isFinishing());
		assertTrue(StandInServer.state().teams.get("羽毛球队").members.contains("13800000002"));
	}

	/** Job 8: the month grid: 7 weekday headers, then the days from the month's first weekday. */
	@Test
	public void calendarMonthGrid() {
		CalendarAdapter grid = new CalendarAdapter(RuntimeEnvironment.getApplication(),
				RuntimeEnvironment.getApplication().getResources(), 0, 2024, 5, 1);
		// 1 May 2024 was a Wednesday
		assertEquals(10, grid.getLeadingCount());
		assertTrue(grid.getDayLabel(10).startsWith("1."));
		assertTrue(grid.getDayLabel(9).startsWith("30."));
		assertTrue(grid.getDayLabel(40).startsWith("31."));
		assertEquals("甲辰", grid.getGanziYear());
	}
}
