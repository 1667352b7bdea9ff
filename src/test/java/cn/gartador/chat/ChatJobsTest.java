package cn.gartador.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

import cn.valvara.gartador.Device;
import cn.valvara.gartador.PhoneRecorder;
import cn.valvara.gartador.R;
import cn.valvara.gartador.db.CollectDbHelper;
import cn.valvara.gartador.db.MessageStore;
import cn.valvara.gartador.main.MCActivity;
import cn.valvara.gartador.main.MainScreenJobsTest;
import cn.valvara.gartador.member.LinShiActivity;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;
import stubs.server.FilePages;
import stubs.server.State;
import stubs.server.StandInServer;

/** The chat jobs from WelcomeActivity as 张三 (13800000001), 李四 (13800000002) the peer. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
	private Device device;
	private List<State.Msg> liSi;

	@Before
	public void setUp() throws Exception {
		StandInServer.start();
		StandInServer.reset();
		device = new Device().login("13800000001", "111111");
		liSi = StandInServer.state().members.get("13800000002").inbox;
	}

	@After
	public void tearDown() {
		StandInServer.stop();
	}

	/** Messages with 李四 kept on the phone, oldest first. */
	private static void history(String... texts) {
		MessageStore db = new MessageStore(RuntimeEnvironment.getApplication());
		db.open();
		for (int i = 0; i < texts.length; i++) {
			db.insertGroupMessage(texts[i], "13800000002(李四)", "销售一组", "13800000002", "1", "1", texts[i], 0L,
					"2026-12-16 08:" + (10 + i) + ":00", "0", "id" + i, 0, "");
		}
		db.close();
	}

	private ChatActivity chatWithLiSi() throws Exception {
		device.run("row mc_list 销售一组", "row member_list 李四", "wait chat_edit");
		return (ChatActivity) device.top();
	}


	/** 销售一组's own chat, opened from 李四's team message in the unread popup. */
	private void teamChatFromLiSisMessage() throws Exception {
		MainScreenJobsTest.post("Encrysend.asp", "SubmitIMSendTeamMsgExEx", "13800000002", "222222", "销售一组", "李四", "",
				"", "大家好", "", "", "", "", "device-li");
		MainScreenJobsTest.polled(device);
		device.run("click title_cimg", "rowclick pop_list 0 con_lay");
	}

	private static byte[] jpeg() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", out);
		return out.toByteArray();
	}

	/** 李四 sends to 张三 from his own phone (fields encoded as the program encodes them). */
	private static void liSiSends(String type, String content, String imginfo) throws Exception {
		String r = MainScreenJobsTest.post("Encrysend.asp", "SubmitIMSendSingleMsgExEx", "13800000002", "222222",
				"13800000001", type, "李四", "销售一组", "", content, imginfo, "", "", "", "device-li");
		assertTrue(r, r.startsWith("OK"));
	}

	/** Job 1: a member opens the chat: the last ten messages show; "更多" adds the older ones. */
	@Test
	public void historyLoadsAndMoreLoadsOlder() throws Exception {
		String[] texts = new String[15];
		for (int i = 0; i < 15; i++) {
			texts[i] = "第" + i + "条";
		}
		history(texts);
		ChatActivity a = chatWithLiSi();
		assertEquals(10, a.fileItems.size());
		assertTrue(device.texts().contains("第14条"));
		device.run("click chat_more").until(() -> a.fileItems.size() == 15);
		assertEquals("第0条", ((WorkflowNotice) a.fileItems.get(0)).getRemark());
	}

	/** Job 2: an empty text is refused; a text with an emoji code reaches 李四's inbox for his next poll. */
	@Test
	public void textWithEmojiIsSentAndEmptyIsNot() throws Exception {
		chatWithLiSi();
		device.run("click chat_send");
		assertTrue(device.texts().contains("信息不能为空"));
		device.run("back", "type chat_edit 下午三点开会{汗}", "click chat_send").until(() -> !liSi.isEmpty());
		assertEquals(1, liSi.size());
		assertEquals("下午三点开会{汗}", liSi.get(0).content);
	}

	/** Job 2: a text with a "}" before its only "{" is sent and shows as typed. */
	@Test
	public void textWithABraceOpenedAfterAClosingOneShows() throws Exception {
		chatWithLiSi();
		device.run("type chat_edit 价格}上涨{明天", "click chat_send").until(() -> !liSi.isEmpty());
		assertTrue(device.texts(), device.texts().contains("价格}上涨{明天"));
	}

	/** Job 3: a doodle (TuyaActivity) is uploaded and its address sent to 李四. */
	@Test
	public void doodleIsUploadedAndSent() throws Exception {
		chatWithLiSi();
		device.run("click 随手涂鸦", "wait tuya");
		assertEquals(TuyaActivity.class, device.top().getClass());
		device.run("draw tuya 50,100 120,160 200,120", "click header_btn", "wait chat_edit").until(() -> !liSi.isEmpty());
		assertEquals(1, liSi.size());
		String url = liSi.get(0).content;
		assertTrue(url, url.startsWith("http://files.example:1986/") && url.endsWith(".jpg"));
		assertNotNull(StandInServer.state().files.get(url.substring("http://files.example:1986".length())));
	}

	/** Job 3: a voice held for less than two seconds is refused and nothing is sent; one held for three seconds is
	 * recorded (from half a second after the press), sent, its row shows its length and a tap plays it to its end. */
	@Test
	public void voiceHeldUnderTwoSecondsIsRefusedALongerOneIsSent() throws Exception {
		ChatActivity a = chatWithLiSi();
		device.run("hold chat_voice 900");
		assertEquals("按下时间太短", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		assertEquals(0, a.fileItems.size());
		assertEquals(0, liSi.size());
		device.run("hold chat_voice 3000", "wait 2''").until(() -> !liSi.isEmpty());
		// the short one was not sent
		assertEquals(1, liSi.size());
		assertEquals("3", liSi.get(0).type);
		device.run("row chat_list 2''");
		assertTrue(a.player.isPlaying());
		device.run("wait 播放完毕");
	}

	/** Job 4: a picture from 李四 arrives; tapped, ChatShowImg fetches its "_mid" rendition and shows it; 放大 shows
	 * it larger; 涂鸦 draws over it, and over it again when it is opened a second time. */
	@Test
	public void receivedPictureOpensFullSize() throws Exception {
		byte[] picture = jpeg();
		StandInServer.state().files.put("/im/13800000002_7/a.jpg", picture);
		StandInServer.state().files.put("/im/13800000002_7/a_mid.jpg", picture);
		liSiSends("2", "http://files.example:1986/im/13800000002_7/a.jpg", "");
		MainScreenJobsTest.polled(device);
		chatWithLiSi();
		device.run("row chat_list 0").until(() -> device.top() instanceof ChatShowImg && ((ChatShowImg) device.top()).resultReady);
		ChatShowImg img = (ChatShowImg) device.top();
		ImageView big = (ImageView) img.findViewById(R.id.chat_bigbmp);
		device.run("click 放大");
		android.graphics.RectF shown = new android.graphics.RectF(big.getDrawable().getBounds());
		big.getImageMatrix().mapRect(shown);
		// the 64 px wide picture is drawn 1.25 times as wide, not fitted back to the view
		assertEquals(80f, shown.width(), 0.5f);
		// the doodle starts from the file that the viewer shows
		device.run("click header_btn", "wait tuya");
		File shownFile = new File(device.top().getIntent().getStringExtra("img"));
		assertArrayEquals(picture, java.nio.file.Files.readAllBytes(shownFile.toPath()));
		// opened again (the row keeps its address), the viewer shows the copy fetched before: the doodle starts from it
		device.run("click header_btn", "wait chat_edit", "row chat_list 0", "click header_btn", "wait tuya");
		shownFile = new File(device.top().getIntent().getStringExtra("img"));
		assertArrayEquals(picture, java.nio.file.Files.readAllBytes(shownFile.toPath()));
	}

	/** Jobs 1 and 3: three texts and three pictures sent close together (as the camera's and gallery's results
	 * send them, before the service runs) reach 李四 once each. */
	@Test
	public void textsAndPicturesSentCloseTogetherArriveOnceEach() throws Exception {
		ChatActivity a = chatWithLiSi();
		for (int i = 0; i < 3; i++) {
			a.sendAsync("t" + i);
			File f = new File(Environment.getExternalStorageDirectory(), "p" + i + ".jpg");
			java.nio.file.Files.write(f.toPath(), jpeg());
			a.sendPicture(f.getPath());
		}
		device.until(() -> liSi.size() >= 6 && ReceiveMessage.deliveredMessages.isEmpty() && ReceiveMessage.crashFlag
				&& ReceiveMessage.readStates.isEmpty() && ReceiveMessage.exitFlag);
		assertEquals(6, liSi.size());
	}

	/** Job 5: long-press a message: copy it, add it to the favourites (the input bar stays: a text is sent); an offline
	 * file goes to the store. */
	@Test
	public void longPressCopiesAddsToFavouritesAndStoresAFile() throws Exception {
		history("明天开会{汗}");
		StandInServer.state().files.put("/lx/13800000002_9/plan.doc", new byte[1000]);
		liSiSends("5", "plan.doc", "plan.doc,http://files.example:1986/lx/13800000002_9/plan.doc");
		MainScreenJobsTest.polled(device);
		ChatActivity a = chatWithLiSi();
		device.run("longrow chat_list 明天开会", "click pop_copy_b1");
		ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("明天开会{汗}", cm.getPrimaryClip().getItemAt(0).getText().toString());
		device.run("longrow chat_list 明天开会", "click pop_copy_b2");
		assertEquals(1, new CollectDbHelper(a).queryCollects().getCount());
		device.run("type chat_edit 收到", "click chat_send").until(() -> !liSi.isEmpty());
		device.run("longrow chat_list plan.doc", "click pop_copy_b2", "wait 文件转存成功");
		// kept where the personal disk (个人网盘) lists 张三's files
		FilePages.FileRec kept = FilePages.files(StandInServer.state()).get(0);
		assertEquals(FilePages.PERSONAL + " 13800000001 plan.doc", kept.team + " " + kept.owner + " " + kept.name);
	}

	/** Job 6: a temporary group's chat: its members panel, then "退出本组" leaves it on the server. */
	@Test
	public void groupChatShowsMembersAndQuits() throws Exception {
		device.run("longrow mc_list 销售一组", "menu 显示临时组", "row member_list 项目讨论", "swipe chat_bottom left",
				"click 组别成员").until(() -> device.top() instanceof LinShiActivity && device.texts().contains("李四"));
		State.Group g = StandInServer.state().groups.get("项目讨论(销售一组)");
		device.run("back", "click 退出本组").until(() -> !g.members.contains("13800000001"));
		assertTrue(g.members.contains("13800000002"));
	}

	/** Job 7: the peer's menu page, "直接通话": the platform's dialer is asked to call 李四. */
	@Test
	public void callDialsThePeer() throws Exception {
		chatWithLiSi();
		device.run("swipe chat_bottom left", "click 直接通话");
		Intent call = device.outside.get(device.outside.size() - 1);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13800000002", call.getDataString());
	}

	/** 通话 (the company's custom flag is not "0") opens the call panel: 关闭 closes it, so does a tap on the
	 * panel; its 直接通话 closes it, asks, and the platform's dialer is asked to call 李四. */
	@Test
	public void callPanelDialsThePeerAndCloses() throws Exception {
		chatWithLiSi();
		device.run("click chat_call", "click chat_callclose", "wait !chat_calllay", "click chat_call", "click chat_calllay",
				"wait !chat_calllay", "click chat_call", "click chat_callphone", "dialog 确定", "wait !chat_calllay");
		assertEquals("tel:13800000002", device.outside.get(device.outside.size() - 1).getDataString());
	}

	/** The team's chat (opened from 李四's team message) shows the team's list and 添加成员: a one-letter name and
	 * a bad phone are refused; 钱七 with a good phone is added, listed, and opens a chat of his own. */
	@Test
	public void teamChatAddsAMemberToItsList() throws Exception {
		teamChatFromLiSisMessage();
		device.run("type guan_ming 钱", "click guan_up",
				"wait 添加的群成员名字必须两位以上", "type guan_ming 钱七", "type guan_phone 1380000009", "click guan_up",
				"wait 输入的电话格式不正确", "type guan_phone 13800000009", "click guan_up", "wait 添加成功",
				"row group_list 钱七", "wait chat_edit");
		assertEquals("13800000009", ((ChatActivity) device.top()).groupId);
		assertTrue(StandInServer.state().teams.get("销售一组").members.contains("13800000009"));
	}

	/** Job 8: the favourites from the chat menu (copy, delete); a shared place's link opens in AddressActivity;
	 * company news with its picture (delete); a quiz picture in ALLimgAcitvity. */
	@Test
	public void favouritesNewsAndLinks() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		new CollectDbHelper(app).insertCollect("早上好", "1", "");
		history("分享个人位置:北京【http://www.mapsite.example/ditu.asp?q=39.9,116.4】");
		chatWithLiSi();
		device.run("swipe chat_bottom left", "click 打开收藏", "longrow listview 0", "click pop_copy_b1");
		ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("早上好", cm.getText().toString());
		device.run("longrow listview 0", "click pop_copy_b2");
		assertEquals(0, new CollectDbHelper(app).queryCollects().getCount());

		device.run("back", "row chat_list 0").until(() -> device.top() instanceof AddressActivity);
		assertEquals("http://www.mapsite.example/ditu.asp?q=39.9,116.4", device.top().getIntent().getStringExtra("address"));

		StandInServer.state().files.put("/n.jpg", jpeg());
		StandInServer.state().publishNews("1001", "年会通知", "2", "周五晚六点年会", "http://files.example:1986/n.jpg");
		device.run("back", "back", "back");
		MainScreenJobsTest.polled(device);
		device.run("click title_cimg", "rowclick pop_list 0 con_lay", "wait listview");
		assertEquals(publicActivity.class, device.top().getClass());
		device.run("row listview 0").until(() -> device.top() instanceof publicimgActivity
				&& ((publicimgActivity) device.top()).imageView.getDrawable() != null);
		device.run("back", "longrow listview 0", "click pop_copy_b2");
		assertEquals(0, new cn.valvara.gartador.db.PublicDbHelper(app).queryAll().getCount());

		// the quiz's second logic puzzle has a picture: tapped, ALLimgAcitvity shows it
		device.run("back", "row mc_list 智力挑战", "type que_wel_nick_edit 小明", "click que_wel_upload", "click que_select3",
				"click que_lj_c", "click que_lj_upload", "click que_lj_next", "click que_lj_img").until(() -> device.top()
						instanceof ALLimgAcitvity && ((ALLimgAcitvity) device.top()).imageView.getDrawable() != null);
	}

	/** Job 9: 传送文件 from the chat with 李四: the file picked reaches him as an offline file of this chat's team. */
	@Test
	public void offlineFileGoesToTheChatItWasSentFrom() throws Exception {
		java.nio.file.Files.write(new File(Environment.getExternalStorageDirectory(), "合同.doc").toPath(), new byte[1000]);
		chatWithLiSi();
		device.run("swipe chat_bottom left", "click 传送文件", "click offline_getfile", "rowclick file_list 合同.doc file_upload",
				"click offline_upload").until(() -> !liSi.isEmpty());
		assertEquals(1, liSi.size());
		assertEquals("5 销售一组", liSi.get(0).type + " " + liSi.get(0).team);
	}

	/** Job 10: a voice from 李四, tapped, is fetched and shows its length; kept as a favourite and sent back from
	 * 打开收藏, it is still a voice when the chat is opened again. */
	@Test
	public void voiceShowsItsLengthAndStaysAVoice() throws Exception {
		StandInServer.state().files.put("/im/13800000002_8/v.amr", PhoneRecorder.amr(3000));
		liSiSends("3", "http://files.example:1986/im/13800000002_8/v.amr", "");
		MainScreenJobsTest.polled(device);
		chatWithLiSi();
		device.run("row chat_list 0", "wait 3''", "back", "row member_list 李四", "longrow chat_list 0", "click pop_copy_b2",
				"swipe chat_bottom left", "click 打开收藏", "row listview 0").until(() -> !liSi.isEmpty());
		ChatActivity a = (ChatActivity) device.run("back", "row member_list 李四", "wait chat_edit").top();
		device.until(() -> a.fileItems.size() == 2);
		assertEquals(30, ((WorkflowNotice) a.fileItems.get(1)).getIndex());
	}

	/** Job 10: a picture kept as a favourite and sent from 打开收藏 is a picture when the chat is opened again. */
	@Test
	public void pictureFromFavouritesStaysAPicture() throws Exception {
		File f = new File(Environment.getExternalStorageDirectory(), "p_mid.jpg");
		java.nio.file.Files.write(f.toPath(), jpeg());
		new CollectDbHelper(RuntimeEnvironment.getApplication()).insertCollect(f.getPath(), "2", "");
		chatWithLiSi();
		device.run("swipe chat_bottom left", "click 打开收藏", "row listview 0").until(() -> !liSi.isEmpty());
		assertEquals("2", liSi.get(0).type);
		ChatActivity a = (ChatActivity) device.run("back", "row member_list 李四", "wait chat_edit").top();
		device.until(() -> a.fileItems.size() == 1);
		assertEquals(10, ((WorkflowNotice) a.fileItems.get(0)).getIndex());
	}

	/** Job 11: a meeting opened from 李四's message on a phone where no team screen has fetched 全公司's members: the
	 * attendee panel fetches them; 演示 plays the meeting's guide to its end; the group cannot be left during the
	 * meeting, and can after 结束会议. On the driver's screen, 李四's message shows between the attendee panel and the
	 * team's list above and the input bar below as it opens. */
	@Test
	@Config(qualifiers = "w360dp-h640dp")
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void meetingShowsItsAttendeesAndIsLeftOnceOver() throws Exception {
		State.Group g = ChatRulesTest.meeting("全公司", "13800000001", "13800000002");
		AppConfig.putCacheItem("全公司", null);
		MainScreenJobsTest.post("Encrysend.asp", "SubmitIMSendGroupMsgExEx", "13800000002", "222222", "全公司", "李四", "0",
				"", g.name, "", "", "device-li", "开会了");
		MainScreenJobsTest.polled(device);
		device.run("click title_cimg", "rowclick pop_list 0 con_lay")
				.until(() -> device.texts().contains("[参会人员总数/在线:4/"));
		device.run("wait 添加成员", "wait 李四: 开会了", "wait 结束会议", "wait chat_edit");
		device.run("click 演示", "wait 这里也可关闭窗口", "wait 点击打开控制页面", "wait !demoview", "swipe chat_bottom left",
				"click 退出本组");
		assertEquals("会议期间不允许退出本组", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		device.run("click meeting_over", "click 退出本组").until(() -> "[13800000002]".equals(g.members.toString()));
	}

	/** Job 12: a doodle and a camera photo sent in the team's chat (opened from 李四's team message) are among
	 * 团队风采's pictures. */
	@Test
	public void teamMediaFindsTheChatsPictures() throws Exception {
		teamChatFromLiSisMessage();
		// the doodle, then the photo, is up when the team's message with it reaches 李四
		device.run("click 随手涂鸦", "click header_btn")
				.until(() -> !liSi.isEmpty());
		device.run("click pic", "click photograph", "picture").until(() -> liSi.size() == 2);
		device.run("click chat_menu", "swipe chat_bottom left", "click 团队风采").until(() -> device.texts().contains("[图片(2)]"));
	}

	/** A text, a camera photo and a voice sent in the team's chat reach 李四 as a text, a picture and a voice
	 * (the team send carries no type: the server knows its uploads). */
	@Test
	public void teamPictureAndVoiceArriveAsSuch() throws Exception {
		teamChatFromLiSisMessage();
		device.run("click chat_albumclose", "type chat_edit 收到", "click chat_send")
				.until(() -> liSi.size() == 1);
		device.run("click pic", "click photograph", "picture").until(() -> liSi.size() == 2);
		device.run("hold chat_voice 3000").until(() -> liSi.size() == 3);
		assertEquals("[, 2, 3]", java.util.Arrays.toString(liSi.stream().map(m -> m.type).toArray()));
	}

	/** Job 13: the background picked in 背景设置 is drawn behind the chat's list; the one picked in 设置's 背景, behind
	 * the main list. */
	@Test
	public void chosenBackgroundsAreDrawn() throws Exception {
		history("早上好");
		ChatActivity a = chatWithLiSi();
		device.run("swipe chat_bottom left", "click 背景设置", "row bgset 3", "back", "wait chat_edit");
		assertEquals(R.drawable.bg_chat_3_min, shadowOf(a.historyListView.getBackground()).getCreatedFromResId());
		device.run("back", "back", "click 设置", "click op_bg", "row bgset 2", "back", "back", "wait mc_list");
		MCActivity mc = (MCActivity) device.top();
		assertEquals(R.drawable.bg_chat_2_min, shadowOf(mc.findViewById(R.id.mc_list).getBackground()).getCreatedFromResId());
	}

	/** Job 8: a favourite's menu that the back key closed opens again on the next long press. */
	@Test
	public void favouriteMenuOpensAgainAfterBack() throws Exception {
		new CollectDbHelper(RuntimeEnvironment.getApplication()).insertCollect("早上好", "1", "");
		chatWithLiSi();
		device.run("swipe chat_bottom left", "click 打开收藏", "longrow listview 0");
		collect c = (collect) device.top();
		android.view.View popup = c.popupWindow.getContentView().getRootView();
		popup.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
		popup.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
		assertTrue(!c.popupWindow.isShowing());
		device.run("longrow listview 0");
		assertTrue(c.popupWindow.isShowing());
	}
}
