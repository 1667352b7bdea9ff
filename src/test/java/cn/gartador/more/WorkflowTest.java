package cn.gartador.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.gartador.chat.ChatActivity;
import cn.gartador.chat.StoragePaths;
import cn.gartador.chat.TuyaActivity;
import cn.valvara.gartador.Device;
import cn.valvara.gartador.friend.fileManeger;
import cn.valvara.gartador.main.MCActivity;
import cn.valvara.gartador.util.CodeCipher;
import stubs.server.StandInServer;

/**
 * The workflow jobs from WelcomeActivity as 张三 (13800000001): the office tab's tree (工作流程), WFwelActivity,
 * the WFActivity tree and its unread popup, WFSendActivity, WFinfoActivity (review, hand-sign, attachment,
 * delete, chat) and WFimgActivity, against the stand-in's imworkflowEx.asp. 李四 (13800000002) acts from
 * his own phone.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkflowTest {
	private Device device;

	@Before
	public void setUp() throws Exception {
		StandInServer.start();
		StandInServer.reset();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the SD card is in
		device = new Device().login("13800000001", "111111");
		assertEquals(MCActivity.class, device.top().getClass());
	}

	@After
	public void tearDown() {
		StandInServer.stop();
	}

	/** Another phone calls imworkflowEx.asp as ServerApi does: submit, phone and encoded values. */
	static String wf(String phone, String submit, String... kv) throws Exception {
		StringBuilder q = new StringBuilder("?submit=" + submit + "&phone="
				+ URLEncoder.encode(CodeCipher.encodeOrNull(phone), "gb2312"));
		for (int i = 0; i < kv.length; i += 2) {
			q.append('&').append(kv[i]).append('=').append(URLEncoder.encode(CodeCipher.encodeOrNull(kv[i + 1]), "gb2312"));
		}
		HttpURLConnection c = (HttpURLConnection) new URL("http://im.server.example:12250/imworkflowEx.asp" + q)
				.openConnection();
		return CodeCipher.decode(new String(c.getInputStream().readAllBytes(), "gb2312"));
	}

	/** 李四 starts a flow to 张三 from his phone; its id. */
	static String liSiSends(String title, String flowName, String kind, String attach) throws Exception {
		String r = wf("13800000002", "sendWFex", "comID", "1001", "who", "李四", "title", title, "con", "客户拜访",
				"fj", attach, "flow", "自选", "bm", "销售部", "zw", "1", "lx", flowName, "urgent", "", "target",
				"13800000001,", "forwhat", kind, "starttime", "", "stoptime", "");
		assertTrue(r, r.startsWith("OK|"));
		return r.substring(3);
	}

	/** The sections of a workflow sign-in: templates, waiting, started, finished. */
	static String[] lists(String phone) throws Exception {
		return (wf(phone, "loginWFnotmp", "passID", "0", "didID", "0", "bm", "") + "|0").split("\\|");
	}

	static String texts(View v) {
		StringBuilder sb = new StringBuilder();
		if (v instanceof TextView) {
			sb.append('[').append(((TextView) v).getText()).append(']');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				sb.append(texts(((ViewGroup) v).getChildAt(i)));
			}
		}
		return sb.toString();
	}

	/** The office tab's tree: its 工作流程 row signs in to workflow and shows the tree. */
	private void openWorkflow() throws Exception {
		// its sign-in answered (on this small screen the line has no height)
		device.run("click 办公", "row morex_tree 发起流程").until(() -> device.texts().contains("[实时网络数据]"));
		assertEquals(WFActivity.class, device.top().getClass());
	}

	/** The texts of every row of a list. */
	String rows(String list) {
		ListView lv = (ListView) device.find(list);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			sb.append(texts(lv.getAdapter().getView(i, null, lv)));
		}
		return sb.toString();
	}

	/** In the tree (its sections open), opens a flow. */
	private void openFlow(String title) throws Exception {
		device.run("row wf_main_list " + title, "wait wf_info_list");
		assertEquals(WFinfoActivity.class, device.top().getClass());
	}

	@Test
	public void signInShowsMyFlowsByState() throws Exception {
		liSiSends("客户拜访", "报销单", "普通", "");
		openWorkflow();
		String tree = rows("wf_main_list");
		assertTrue(tree, tree.contains("正在等待您办理的流程"));
		assertTrue(tree, tree.contains("客户拜访"));
		assertTrue(tree, tree.contains("办理完毕或退回的流程"));
		assertEquals("1001", device.top().getSharedPreferences("WF_13800000001", 0).getString("mid", ""));
	}

	@Test
	public void startAFlowFromATemplateAndAnEmptyTitleIsRefused() throws Exception {
		File doc = new File(Environment.getExternalStorageDirectory(), "wfquote.txt");
		Files.write(doc.toPath(), "报价 320 元".getBytes("UTF-8"));
		openWorkflow();
		// 报销单's recipients are chosen (自选): the picker names 李四, under 销售部
		device.run("row wf_main_list 报销单", "row team_list 李四", "dialog 确定");
		assertTrue(device.texts(), device.texts().contains("[对象:\r\n李四,]"));
		device.run("click wf_send_getfile",
				"click wfs_gl_b2", "rowclick file_list wfquote.txt file_upload", "click wf_send_fastlay",
				"type wf_send_con 差旅 320 元", "click header_btn");
		assertEquals("请输入标题与内容", ShadowToast.getTextOfLatestToast());
		device.run("type wf_send_title 出差报销", "click header_btn", "wait wf_main_list");
		assertEquals(WFActivity.class, device.top().getClass());
		String waiting = lists("13800000002")[2];
		assertTrue(waiting, waiting.contains("【报销单】张三:[急]出差报销"));
		String detail = wf("13800000002", "getDetialWF", "id", waiting.substring(0, waiting.indexOf("^^")), "comID", "1001");
		assertTrue(detail, detail.contains("wfquote.txt"));
		// 请假单 (考勤记录) lists its step (to 张三) and asks for the leave's start and end
		device.run("row wf_main_list 请假单").until(() -> device.top() instanceof WFSendActivity);
		assertEquals("[1-张三]", rows("wf_send_infolist"));
		device.run("date 2026-12-21", "click demodia_btn", "date 2026-12-23",
				"click demodia_btn", "type wf_send_title 年假", "click header_btn", "wait wf_main_list");
		String mine = lists("13800000001")[2];
		assertTrue(mine, mine.contains("【请假单】张三:年假"));
		assertTrue(wf("13800000001", "getDetialWF", "id", mine.substring(0, mine.indexOf("^^")), "comID", "1001")
				.contains("2026-12-21"));
	}

	/** The receivers still registered for the poll's broadcast, by class. */
	static int receivers(Class<?> kind) {
		int n = 0;
		for (BroadcastReceiver r : Shadows.shadowOf(RuntimeEnvironment.getApplication())
				.getReceiversForIntent(new Intent("com.android.flypigeon.hasMsgUpdated"))) {
			n += kind.isInstance(r) ? 1 : 0;
		}
		return n;
	}

	@Test
	public void aClosedSendScreenLeavesNoReceiver() throws Exception {
		openWorkflow();
		device.run("row wf_main_list 请假单").until(() -> device.top() instanceof WFSendActivity);
		assertEquals(1, receivers(SendResultReceiver.class));
		device.run("back", "wait wf_main_list");
		assertEquals(0, receivers(SendResultReceiver.class));
	}

	@Test
	public void aClosedFlowLeavesNoReceiver() throws Exception {
		liSiSends("客户拜访", "报销单", "普通", "");
		openWorkflow();
		openFlow("客户拜访");
		assertEquals(1, receivers(WFMessageReceiver.class));
		device.run("back", "wait wf_main_list");
		assertEquals(0, receivers(WFMessageReceiver.class));
	}

	@Test
	public void aSameDayLeaveIsSentAndAnEarlierEndIsRefused() throws Exception {
		openWorkflow();
		device.run("row wf_main_list 请假单").until(() -> device.top() instanceof WFSendActivity);
		device.run("date 2027-02-01", "time 9:00", "click demodia_btn", "time 8:00", "click demodia_btn");
		assertEquals("请假结束时间必须大于2027-2-1 9:0:0", ShadowToast.getTextOfLatestToast());
		device.run("time 12:00", "click demodia_btn");
		assertTrue(device.texts(), device.texts().contains("时间:2027-2-1 9:0:0至2027-2-1 12:0:0"));
		device.run("type wf_send_title 半天假", "click header_btn", "wait wf_main_list");
		// the approver (the template's 张三) has it waiting, its time with it
		String waiting = lists("13800000001")[2];
		assertTrue(waiting, waiting.contains("【请假单】张三:半天假"));
		assertTrue(wf("13800000001", "getDetialWF", "id", waiting.substring(0, waiting.indexOf("^^")), "comID", "1001")
				.contains("时间:2027-2-1 9:0:0至2027-2-1 12:0:0"));
	}

	@Test
	public void theRecipientApprovesWithACommentAndTheSenderSeesIt() throws Exception {
		String id = liSiSends("客户拜访", "报销单", "普通", "");
		// signed in to workflow, 张三 gets its notice with the next poll: the unread popup's row opens it
		openWorkflow();
		device.until(() -> "1".equals(((TextView) device.find("title_come")).getText().toString()))
				.run("click title_cimg", "rowclick pop_list 流程通知 con_lay", "wait wf_info_list");
		assertEquals(WFinfoActivity.class, device.top().getClass());
		assertTrue(device.texts().contains("客户拜访"));
		device.run("click header_btn", "click wf_infocon_accept", "type wf_infocon_edit 同意", "click wf_infocon_ok",
				"wait 提交成功");
		assertEquals("", lists("13800000001")[2]);
		String[] li = lists("13800000002");
		assertFalse(li[3].contains("客户拜访"));
		assertTrue(li[4].contains("客户拜访"));
		assertTrue(wf("13800000002", "getDetialWF", "id", id, "comID", "1001")
				.contains("13800000001(张三)~~agree~~同意"));
	}

	/** Sender, recipient and sender again on one phone: 登出 from the office tab's 群, and 登录 as the next. */
	private void switchTo(String phone, String password) throws Exception {
		device.run("click 群", "click mc_logout", "dialog 确定", "type phoneNumber " + phone, "type password " + password,
				"click lg_login");
		openWorkflow();
	}

	@Test
	public void theRoundOnOnePhoneEndsWithTheSenderSeeingTheApproval() throws Exception {
		openWorkflow();
		device.run("row wf_main_list 报销单", "row team_list 李四", "dialog 确定", "type wf_send_con 差旅",
				"type wf_send_title 出差报销", "click header_btn", "wait wf_main_list", "back");
		switchTo("13800000002", "222222");
		openFlow("出差报销");
		device.run("click header_btn", "click wf_infocon_accept", "type wf_infocon_edit 同意", "click wf_infocon_ok",
				"wait 提交成功", "wait wf_info_list", "back", "back");
		switchTo("13800000001", "111111");
		// his workflow sign-in answered: the tree is the server's, not the phone's copy
		assertTrue(device.texts(), device.texts().contains("[实时网络数据]"));
		openFlow("出差报销");
		assertTrue(device.texts(), device.texts().contains("[李四(通过)] [同意]"));
	}

	@Test
	public void aHandSignatureShowsInTheImageScreen() throws Exception {
		liSiSends("盖章文件", "用章申请", "签批", "");
		openWorkflow();
		openFlow("盖章文件");
		device.run("click header_btn", "click wf_infocon_accept", "type wf_infocon_edit 已签", "click wf_infocon_t3");
		assertEquals(TuyaActivity.class, device.top().getClass());
		assertTrue(device.texts().contains("签署文件"));
		device.run("draw tuya 40,200 90,160 140,220 200,170", "click header_btn", "wait 提交成功", "wait wf_info_list", "back",
				"wait wf_main_list");
		openFlow("盖章文件");
		device.run("rowclick wf_info_list 0 wf_infoitem_img1")
				.until(() -> ((ImageView) device.find("weiboimg_img")).getDrawable() != null);
		assertEquals(WFimgActivity.class, device.top().getClass());
	}

	@Test
	public void aHandSignatureWithoutAChoiceClosesItsDialog() throws Exception {
		liSiSends("盖章文件", "用章申请", "签批", "");
		openWorkflow();
		openFlow("盖章文件");
		device.run("click header_btn", "click wf_infocon_t3", "draw tuya 40,200 90,160 140,220 200,170",
				"click header_btn", "wait 请选择是否通过").until(() -> !((WFinfoActivity) device.top()).sfdialog.isShowing());
	}

	@Test
	public void openAFinishedFlowsAttachmentAndChatWithItsSender() throws Exception {
		String id = liSiSends("合同", "报销单", "普通",
				"http://files.example:12250/orderFiles/order_logo.png(order_logo.png)#,#");
		assertTrue(wf("13800000001", "dealWF", "ispass", "agree", "pl", "好", "id", id, "comID", "1001", "signPic", "")
				.startsWith("OK"));
		openWorkflow();
		openFlow("合同");
		device.run("click wf_info_t4", "wait order_logo.png下载成功");
		assertTrue(new File(StoragePaths.getWfDir(), "order_logo.png").exists());
		device.run("click wf_info_t4", "wait file_list");
		assertEquals(fileManeger.class, device.top().getClass());
		// chat with the flow's sender: his name
		device.run("back", "click wf_info_t2", "wait chat_edit");
		assertEquals(ChatActivity.class, device.top().getClass());
		assertEquals("13800000002", device.top().getIntent().getStringExtra("KEY_Phone"));
	}

	@Test
	public void deleteAFinishedFlow() throws Exception {
		String id = liSiSends("合同", "报销单", "普通", "");
		assertTrue(wf("13800000001", "dealWF", "ispass", "agree", "pl", "好", "id", id, "comID", "1001", "signPic", "")
				.startsWith("OK"));
		openWorkflow();
		openFlow("合同");
		device.run("click header_btn", "dialog 确定", "wait wf_main_list");
		assertFalse(lists("13800000001")[4].contains("合同"));
	}

	@Test
	public void aReviewNeedsAChoiceAndARejectionReturnsTheFlow() throws Exception {
		liSiSends("客户拜访", "报销单", "普通", "");
		openWorkflow();
		openFlow("客户拜访");
		device.run("click header_btn", "type wf_infocon_edit 不行", "click wf_infocon_ok");
		assertEquals("请选择是否通过", ShadowToast.getTextOfLatestToast());
		device.run("click wf_infocon_reg", "click wf_infocon_ok", "wait 提交成功");
		assertTrue(lists("13800000002")[4].contains("客户拜访"));
	}
}
