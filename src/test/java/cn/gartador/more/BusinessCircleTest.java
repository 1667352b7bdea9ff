package cn.gartador.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cn.valvara.gartador.R;
import cn.valvara.gartador.model.MyListView;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import stubs.server.StandInServer;

/**
 * Issue 11: the business circle against the stand-in encrybusiness.asp. 张三 has no card at
 * first; 李四 (card 1) and 王五 (card 2) have one item each.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessCircleTest {

	@Before
	public void login() throws Exception {
		org.robolectric.shadows.ShadowLog.stream = System.out;
		StandInServer.start();
		StandInServer.reset();
		as("13800000001", "111111", "张三");
		Context c = RuntimeEnvironment.getApplication();
		c.getSharedPreferences("comid_13800000001", 0).edit().putString("comid", "1001").putString("bm", "销售部")
				.putString("lv", "2").putString("publicteam", "全公司").commit();
	}

	static void as(String phone, String pwd, String name) {
		AppConfig.setSysAddress("device-1");
		AppConfig.setUserId(phone);
		AppConfig.setProvince(pwd);
		AppConfig.setUserRole(CodeCipher.encode(phone));
		AppConfig.setPhoneNumber(CodeCipher.encode(pwd));
		AppConfig.setBgPath(name);
		AppConfig.setHeadText("0");
	}

	@After
	public void stop() {
		StandInServer.stop();
	}

	static void waitFor(BooleanSupplier done) throws Exception {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(25);
			ShadowLooper.idleMainLooper();
		}
		Thread.sleep(50);
		ShadowLooper.idleMainLooper();
		assertTrue(done.getAsBoolean());
	}

	static String business(String action, String extra) {
		return CodeCipher.decode(ServerApi.submitBusiness(action, extra));
	}

	static String enc(String s) {
		return CodeCipher.encode(s);
	}

	static void pull(MyListView list) {
		long t = SystemClock.uptimeMillis();
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 0, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 600, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 600, 0));
	}

	static <T extends View> T first(View v, Class<T> type) {
		if (type.isInstance(v)) {
			return type.cast(v);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				T t = first(((ViewGroup) v).getChildAt(i), type);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	@Test
	public void enterTheCircleAndRegisterACard() throws Exception {
		shActivity a = Robolectric.buildActivity(shActivity.class,
				new Intent().putExtra("ordername", "商海群英")).setup().get();
		a.findViewById(R.id.sh_wel_btn).performClick();
		waitFor(() -> a.layoutTwo.getVisibility() == View.VISIBLE);
		a.nameInput.setText("张三贸易");
		a.emailInput.setText("人民路8号");
		a.jobInput.setText("http://www.zhang.example");
		a.findViewById(R.id.sh_wel_lay2_btn).performClick();
		waitFor(() -> a.isFinishing());
		assertEquals(shmainActivity.class.getName(),
				Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		String entered = business("enterbusiness", "&headpic=" + enc("0"));
		assertTrue(entered, entered.matches("OK\\|3~~张三~~~~~~张三贸易~~.*"));
	}

	@Test
	public void browseNewsPullToRefreshOpenCopyAndShare() throws Exception {
		shmainActivity a = Robolectric.buildActivity(shmainActivity.class).setup().get();
		waitFor(() -> a.favNewsList.size() == 2);
		assertEquals("求购服务器", ((cn.valvara.gartador.model.SupplyDemandItem) a.favNewsList.get(0)).getTitle());

		// 李四 posts a new item; a pull brings it to the top
		as("13800000002", "222222", "李四");
		business("uploadinfo", "&title=" + enc("供应打印机") + "&content=" + enc("九成新") + "&infotype=" + enc("1")
				+ "&valid=" + enc("2027-3-1") + "&cpname=" + enc("示例贸易公司") + "&position=" + enc("业务员")
				+ "&headpic=" + enc("0"));
		as("13800000001", "111111", "张三");
		pull(a.newsListView);
		waitFor(() -> a.favNewsList.size() == 3);
		assertEquals("供应打印机", ((cn.valvara.gartador.model.SupplyDemandItem) a.favNewsList.get(0)).getTitle());

		a.newsListView.performItemClick(null, 1, 0);
		Intent open = Shadows.shadowOf(a).getNextStartedActivity();
		assertEquals(3, open.getIntExtra("id", -1));
		shshowActivity s = Robolectric.buildActivity(shshowActivity.class, open).setup().get();
		waitFor(() -> s.selectedItem != null);
		assertEquals("李四", s.displayName);
		assertEquals("九成新", s.contentView.getText().toString());
		s.findViewById(R.id.sh_show_copy).performClick();
		ClipboardManager cb = (ClipboardManager) s.getSystemService(Context.CLIPBOARD_SERVICE);
		assertTrue(String.valueOf(cb.getText()), String.valueOf(cb.getText()).contains("供应打印机"));
		s.findViewById(R.id.sh_show_sms).performClick();
		Intent sms = Shadows.shadowOf(s).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertTrue(sms.getStringExtra("sms_body").contains("九成新"));
	}

	@Test
	public void browseMembersOpenACardAndChat() throws Exception {
		shmainActivity a = Robolectric.buildActivity(shmainActivity.class).setup().get();
		a.findViewById(R.id.sh_main_b2).performClick();
		pull(a.manListView);
		waitFor(() -> a.manList.size() == 2);
		a.manListView.performItemClick(null, 2, 0); // the older card: 李四
		Intent open = Shadows.shadowOf(a).getNextStartedActivity();
		assertEquals(1, open.getIntExtra("id", -1));
		shmaninfoActivity m = Robolectric.buildActivity(shmaninfoActivity.class, open).setup().get();
		waitFor(() -> m.userInfo != null);
		assertEquals("示例贸易公司", m.userInfo.getCompany());
		assertEquals(1, m.itemList.size());
		m.findViewById(R.id.sh_man_chat).performClick();
		Intent chat = Shadows.shadowOf(m).getNextStartedActivity();
		assertNotNull(chat);
		assertEquals("[商聊]李四", chat.getExtras().getString("KEY_Name"));

		// the chat is listed under business chats, and can be deleted
		a.findViewById(R.id.sh_main_b3).performClick();
		assertEquals(1, a.cursorItems.size());
		a.chatListView.getOnItemLongClickListener().onItemLongClick(a.chatListView, null, 0, 0);
		ListView options = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.team_list);
		options.performItemClick(null, 1, 1); // 删除全部
		ShadowLooper.idleMainLooper();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(0, a.cursorItems.size());
	}

	@Test
	public void postANewsItemAnEmptyTitleIsRefused() throws Exception {
		business("addman", "&cpname=" + enc("张三贸易") + "&cpadd=" + enc("人民路8号") + "&cpweb=" + enc("http://z.example"));
		shsendActivity a = Robolectric.buildActivity(shsendActivity.class).setup().get();
		a.typeView.performClick();
		ListView types = first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
		types.performItemClick(null, 0, 0);
		ShadowLooper.idleMainLooper();
		assertEquals(1, a.typeIndex);
		a.tagView.performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertNotNull(a.typeValue);

		a.contentEdit.setText("长期供应A4纸");
		a.findViewById(R.id.sh_send_btn).performClick();
		assertEquals("请输入商讯标题", ShadowToast.getTextOfLatestToast());
		a.titleEdit.setText("供应A4纸");
		a.findViewById(R.id.sh_send_btn).performClick();
		waitFor(() -> a.isFinishing());
		assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
		String list = business("getinfolist", "&cb=" + enc("10") + "&fetchid=" + enc("new"));
		assertTrue(list, list.startsWith("OK|3~~") && list.contains("~~供应A4纸~~张三~~13800000001~~1~~长期供应A4纸~~"));
	}

	@Test
	public void editMyCard() throws Exception {
		business("addman", "&cpname=" + enc("张三贸易") + "&cpadd=" + enc("人民路8号") + "&cpweb=" + enc("http://z.example"));
		RuntimeEnvironment.getApplication().getSharedPreferences("sh_info_13800000001", 0).edit().putInt("id", 3).commit();
		shreviseActivity r = Robolectric.buildActivity(shreviseActivity.class).setup().get();
		waitFor(() -> r.cardItems.size() == 8);
		assertEquals("张三贸易", r.cardItems.get(5));
		ListView list = (ListView) r.findViewById(R.id.sh_revise_list);
		list.performItemClick(null, 5, 5);
		Dialog d = ShadowDialog.getLatestDialog();
		first(d.getWindow().getDecorView(), EditText.class).setText("张三科技");
		((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
		String card = business("getman", "&manid=" + enc("3"));
		assertTrue(card, card.startsWith("OK|3~~13800000001~~张三~~") && card.contains("~~张三科技~~"));
	}
}
