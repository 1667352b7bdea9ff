package cn.gartador.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import cn.valvara.gartador.Device;
import cn.valvara.gartador.R;
import cn.valvara.gartador.model.SupplyDemandItem;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import stubs.server.StandInServer;
import stubs.server.State;

/**
 * The business circle from WelcomeActivity (the office tab's tree, 商海精英) as 张三, against
 * the stand-in encrybusiness.asp. 张三 has no card at first; 李四 (card 1) and 王五 (card 2) have one
 * item each.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessCircleTest {

	private Device device;

	@Before
	public void login() throws Exception {
		StandInServer.start();
		StandInServer.reset();
		device = ReadingJobsTest.open(ReadingJobsTest.office(), "商海精英");
		assertEquals(shActivity.class, device.top().getClass());
	}

	@After
	public void stop() {
		StandInServer.stop();
	}

	static String business(String action, String extra) {
		return CodeCipher.decode(ServerApi.submitBusiness(action, extra));
	}

	static String enc(String s) {
		return CodeCipher.encode(s);
	}

	/** 李四 posts an item from his phone. */
	static void liSiPosts(String title, String content) {
		String role = AppConfig.getUserRole();
		String name = AppConfig.getBgPath();
		AppConfig.setUserRole(enc("13800000002"));
		AppConfig.setBgPath("李四");
		business("uploadinfo", "&title=" + enc(title) + "&content=" + enc(content) + "&infotype=" + enc("1")
				+ "&valid=" + enc("2027-3-1") + "&cpname=" + enc("示例贸易公司") + "&position=" + enc("业务员")
				+ "&headpic=" + enc("0"));
		AppConfig.setUserRole(role);
		AppConfig.setBgPath(name);
	}

	/** 张三 with a card enters the circle: its main screen. */
	shmainActivity enter() throws Exception {
		business("addman", "&cpname=" + enc("张三贸易") + "&cpadd=" + enc("人民路8号") + "&cpweb=" + enc("http://z.example"));
		device.run("click sh_wel_btn", "wait sh_main_list1");
		assertEquals(shmainActivity.class, device.top().getClass());
		return (shmainActivity) device.top();
	}

	@Test
	public void enterTheCircleAndRegisterACard() throws Exception {
		device.run("click sh_wel_btn", "wait sh_wel_lay2_name");
		assertEquals(View.VISIBLE, ((shActivity) device.top()).layoutTwo.getVisibility());
		device.run("type sh_wel_lay2_name 张三贸易", "type sh_wel_lay2_email 人民路8号",
				"type sh_wel_lay2_job http://www.zhang.example", "click sh_wel_lay2_btn", "wait sh_main_list1");
		assertEquals(shmainActivity.class, device.top().getClass());
		String entered = business("enterbusiness", "&headpic=" + enc("0"));
		assertTrue(entered, entered.matches("OK\\|3~~张三~~~~~~张三贸易~~.*"));
		// the new card at once under 修改资料
		device.run("click sh_main_b5", "click sh_main_more_option").until(() -> device.top() instanceof shreviseActivity
				&& ((shreviseActivity) device.top()).cardItems.size() > 5);
		assertEquals("张三贸易", ((shreviseActivity) device.top()).cardItems.get(5));
	}

	@Test
	public void browseNewsPullToRefreshOpenMarkCopyAndShare() throws Exception {
		shmainActivity a = enter();
		device.until(() -> a.favNewsList.size() == 2);
		assertEquals("求购服务器", ((SupplyDemandItem) a.favNewsList.get(0)).getTitle());

		// 李四 posts a new item; a pull brings it to the top
		liSiPosts("供应打印机", "九成新");
		device.run("draw sh_main_list1 10,10 10,110 10,130 10,710").until(() -> a.favNewsList.size() == 3);
		assertEquals("供应打印机", ((SupplyDemandItem) a.favNewsList.get(0)).getTitle());

		device.run("row sh_main_list1 供应打印机").until(() -> device.top() instanceof shshowActivity
				&& "九成新".equals(((shshowActivity) device.top()).contentView.getText().toString()));
		shshowActivity s = (shshowActivity) device.top();
		assertEquals("李四", s.displayName);
		device.run("click sh_show_btn2");
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		device.run("click sh_show_btn3", "click sh_show_copy");
		ClipboardManager cb = (ClipboardManager) s.getSystemService(Context.CLIPBOARD_SERVICE);
		assertTrue(String.valueOf(cb.getText()), String.valueOf(cb.getText()).contains("供应打印机"));
		device.run("click sh_show_btn3");
		device.step("click sh_show_sms");
		Intent sms = Shadows.shadowOf(s).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertTrue(sms.getStringExtra("sms_body").contains("九成新"));
	}

	@Test
	public void browseMembersOpenACardAndChat() throws Exception {
		shmainActivity a = enter();
		// the tab opens filled; a row gives the member's position
		device.run("click sh_main_b2").until(() -> a.manList.size() == 3);
		View row = a.manAdapter.getView(2, null, (ViewGroup) device.find("sh_main_list2"));
		assertEquals("无|业务员", ((TextView) row.findViewById(R.id.sh_item2_job)).getText().toString());
		device.run("row sh_main_list2 李四").until(() -> device.top() instanceof shmaninfoActivity
				&& ((shmaninfoActivity) device.top()).itemList.size() == 1);
		shmaninfoActivity m = (shmaninfoActivity) device.top();
		assertEquals("示例贸易公司", m.userInfo.getCompany());
		assertEquals(1, m.itemList.size());
		device.run("click sh_man_chat", "wait chat_edit");
		assertEquals("[商聊]李四", device.top().getIntent().getStringExtra("KEY_Name"));
		List<State.Msg> inbox = StandInServer.state().members.get("13800000002").inbox;
		device.run("type chat_edit 你好", "click chat_send").until(() -> !inbox.isEmpty());
		State.Msg got = StandInServer.state().members.get("13800000002").inbox.get(0);
		assertEquals("6/你好", got.kind + "/" + got.content);

		// the chat is listed under business chats, and can be deleted
		device.run("back", "back", "click sh_main_b3");
		assertEquals(1, a.cursorItems.size());
		device.run("longrow sh_main_list3 0", "row team_list 删除所有记录", "dialog 确认");
		assertEquals(0, a.cursorItems.size());
	}

	/** 李四's card names an https site: its web button opens that address as it is. */
	@Test
	public void aCardsHttpsWebsiteOpensAsItIs() throws Exception {
		shmainActivity a = enter();
		String role = AppConfig.getUserRole();
		AppConfig.setUserRole(enc("13800000002"));
		business("addman", "&cpname=" + enc("示例贸易公司") + "&cpadd=" + enc("南京路1号") + "&cpweb=" + enc("https://www.trade.example/"));
		AppConfig.setUserRole(role);
		device.run("click sh_main_b2").until(() -> a.manList.size() == 3);
		device.run("row sh_main_list2 李四").until(() -> device.top() instanceof shmaninfoActivity
				&& ((shmaninfoActivity) device.top()).itemList.size() == 1);
		shmaninfoActivity m = (shmaninfoActivity) device.top();
		device.step("click sh_man_web");
		assertEquals("https://www.trade.example/", Shadows.shadowOf(m).getNextStartedActivity().getDataString());
	}

	@Test
	public void postANewsItemAnEmptyTitleIsRefused() throws Exception {
		shmainActivity a = enter();
		device.run("click sh_main_b5", "row sh_main_more_grid 0");
		shsendActivity send = (shsendActivity) device.top();
		device.run("click sh_send_type", "cell 0");
		assertEquals(1, send.typeIndex);
		device.run("click sh_send_date", "dialog 确定");
		assertNotNull(send.typeValue);

		device.run("type sh_send_content 长期供应A4纸", "click sh_send_btn");
		assertEquals("请输入商讯标题", ShadowToast.getTextOfLatestToast());
		device.run("type sh_send_title 供应A4纸", "click sh_send_btn", "wait 发送成功", "wait sh_main_b1");
		assertEquals(shmainActivity.class, device.top().getClass());
		device.run("click sh_main_b1", "draw sh_main_list1 10,10 10,110 10,130 10,710").until(() -> !a.favNewsList.isEmpty()
				&& "供应A4纸".equals(((SupplyDemandItem) a.favNewsList.get(0)).getTitle()));
	}

	@Test
	public void editMyCard() throws Exception {
		enter();
		device.run("click sh_main_b5", "click sh_main_more_option").until(() -> device.top() instanceof shreviseActivity
				&& ((shreviseActivity) device.top()).cardItems.size() == 8);
		shreviseActivity r = (shreviseActivity) device.top();
		assertEquals(8, r.cardItems.size());
		assertEquals("张三贸易", r.cardItems.get(5));
		device.run("row sh_revise_list 5", "field 1 张三科技", "dialog 确定", "wait 修改成功");
		String card = business("getman", "&manid=" + enc("3"));
		assertTrue(card, card.startsWith("OK|3~~13800000001~~张三~~") && card.contains("~~张三科技~~"));
	}
}
