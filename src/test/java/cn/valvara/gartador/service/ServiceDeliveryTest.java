package cn.valvara.gartador.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Message;
import android.os.Messenger;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import cn.gartador.chat.ChatActivity;
import cn.gartador.chat.StoragePaths;
import cn.gartador.chat.WorkflowNotice;
import cn.gartador.chat.publicActivity;
import cn.valvara.gartador.R;
import cn.valvara.gartador.model.AudioMessageRecord;
import cn.valvara.gartador.model.CategoryItem;
import cn.valvara.gartador.model.ChannelInfo;
import cn.valvara.gartador.model.ChatMessage;
import cn.valvara.gartador.model.UploadTask;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import stubs.server.StandInServer;
import stubs.server.State;

/**
 * What the service delivers to the peer: a chat picture arrives as a picture, company news lands
 * in the news list, an offline file's notice can be fetched from the chat.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceDeliveryTest {

	ReceiveMessage service;

	static void as(String phone, String password) {
		AppConfig.setSysAddress("device-1");
		AppConfig.setUserId(phone);
		AppConfig.setUserRole(CodeCipher.encode(phone));
		AppConfig.setPhoneNumber(CodeCipher.encode(password));
		AppConfig.setProvince(password);
		AppConfig.setBgPath(phone);
		AppConfig.setMember(new ChannelInfo("0", "掌上社区", "无"));
	}

	@Before
	public void login() throws Exception {
		StandInServer.start();
		StandInServer.reset();
		as("13800000001", "111111");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ReceiveMessage.pendingCount = 0;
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

	static void await(Callable<Boolean> done) throws Exception {
		for (long end = System.currentTimeMillis() + cn.valvara.gartador.Device.PATIENCE; System.currentTimeMillis() < end;) {
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			if (done.call())
				return;
			Thread.sleep(50);
		}
		throw new AssertionError("timed out");
	}

	void send(int what) throws Exception {
		new Messenger(service.onBind(new Intent())).send(Message.obtain(null, what));
		ShadowLooper.idleMainLooper();
	}

	static File file(File dir, String name, int size) throws Exception {
		dir.mkdirs();
		File f = new File(dir, name);
		FileOutputStream out = new FileOutputStream(f);
		out.write(new byte[size]);
		out.close();
		return f;
	}

	static ChatActivity chat(String team, String name, String phone) {
		Intent intent = new Intent("cn.valvara.gartador.chat").putExtra("KEY_GroupName", team)
				.putExtra("KEY_Name", name).putExtra("KEY_Phone", phone).putExtra("KEY_Member_group", "0")
				.putExtra("KEY_team_service", "s3");
		ChatActivity a = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
		ShadowLooper.idleMainLooper();
		return a;
	}

	/** The conversation's list items (ChatActivity.fileItems, what its ChatMenu shows). */
	static java.util.List items(ChatActivity a) throws Exception {
		java.lang.reflect.Field f = ChatActivity.class.getDeclaredField("fileItems");
		f.setAccessible(true);
		return (java.util.List) f.get(a);
	}

	/** A picture the chat queues for upload reaches the peer as a picture, not a text link. */
	@Test
	public void chatPictureArrivesAsPicture() throws Exception {
		File pic = file(StoragePaths.getImageDirForKey("销售一组"), "p.jpg", 300);
		// as ChatActivity.sendMediaFile queues it
		AudioMessageRecord r = new AudioMessageRecord("销售一组", "13800000002", "0", pic.getPath(), "s3");
		r.setMid("m1");
		ReceiveMessage.deliveredMessages.put(pic.getPath(), r);
		send(10);
		final State.Member peer = StandInServer.state().members.get("13800000002");
		await(() -> peer.inbox.size() == 1);
		assertEquals("2", peer.inbox.get(0).type);

		as("13800000002", "222222");
		assertEquals("OK", service.pollMessages());
		assertEquals(10, ((WorkflowNotice) items(chat("销售一组", "张三", "13800000001")).get(0)).getIndex());
	}

	/** A poll refused for a password that was just changed is a failed poll; only a login elsewhere is reported. */
	@Test
	public void onlyALoginElsewhereIsReportedAsOne() throws Exception {
		as("13800000001", "654321");
		assertNotEquals("ERROR", service.pollMessages());

		as("13800000001", "111111");
		StandInServer.state().login(StandInServer.state().members.get("13800000001"), "device-2");
		assertEquals("ERROR", service.pollMessages());
	}

	/** Company news pushed by the back office shows in the news list (publicActivity). */
	@Test
	public void companyNewsReachesTheNewsList() throws Exception {
		StandInServer.state().publishNews("1001", "年会通知", "2", "周五晚六点年会", "http://files.example:1986/n.jpg");
		// this poll, or the service's own one started on create, stores it
		service.pollMessages();
		await(() -> ReceiveMessage.pendingCount == 1);

		publicActivity p = Robolectric.buildActivity(publicActivity.class).setup().get();
		ListView list = (ListView) p.findViewById(R.id.listview);
		assertEquals(1, list.getAdapter().getCount());
		ChatMessage news = (ChatMessage) list.getAdapter().getItem(0);
		assertEquals("年会通知", news.getTitle());
		assertEquals("周五晚六点年会", news.getContent());
		assertEquals("2", news.getType());
		assertEquals("http://files.example:1986/n.jpg", news.getUrl());
		assertEquals(0, ReceiveMessage.pendingCount);
	}

	/** The receiver taps the offline-file notice in the chat and the file lands in his offline folder. */
	@Test
	public void offlineFileNoticeDownloadsFromTheChat() throws Exception {
		File doc = file(new File(Environment.getExternalStorageDirectory(), "docs"), "合同.doc", 1000);
		ReceiveMessage.groupMessages.add(new CategoryItem(new UploadTask(doc, "合同.doc", "销售一组", "doc", null, null),
				"13800000002"));
		send(56);
		await(() -> ReceiveMessage.loginFlag);

		as("13800000002", "222222");
		assertEquals("OK", service.pollMessages());
		// the notice comes in the conversation of the team it was sent from
		ChatActivity a = chat("销售一组", "张三", "13800000001");
		ListView list = (ListView) a.findViewById(R.id.chat_list);
		WorkflowNotice notice = (WorkflowNotice) items(a).get(0);
		assertEquals(50, notice.getIndex());
		assertEquals("合同.doc", new String(notice.getData()));
		list.performItemClick(list, 0, 0);
		final File got = new File(StoragePaths.getOfflineDir(), "合同.doc");
		await(() -> got.length() == 1000);
	}

	/** 停止 pressed while the first of two queued offline files is sent: the second is neither sent nor announced. */
	@Test
	public void stopEndsTheOfflineQueueAfterTheFileBeingSent() throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(), "docs");
		File first = new File(file(dir, "合同.doc", 1000).getPath()) {
			@Override
			public String getPath() {
				// the stop button, pressed as this file's send starts
				ReceiveMessage.groupFlag = false;
				return super.getPath();
			}
		};
		ReceiveMessage.groupMessages.add(new CategoryItem(new UploadTask(first, "合同.doc", "销售一组", "doc", null, null),
				"13800000002"));
		ReceiveMessage.groupMessages.add(new CategoryItem(new UploadTask(file(dir, "报价.doc", 500), "报价.doc", "销售一组",
				"doc", null, null), "13800000002"));
		send(56);
		await(() -> ReceiveMessage.loginFlag);
		assertEquals(1, StandInServer.state().members.get("13800000002").inbox.size());
		assertTrue(ReceiveMessage.groupMessages.isEmpty());
	}
}
