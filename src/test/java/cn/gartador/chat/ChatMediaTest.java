package cn.gartador.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.File;

import cn.valvara.gartador.R;
import cn.valvara.gartador.db.MessageStore;
import cn.valvara.gartador.service.ReceiveMessage;
import stubs.server.StandInServer;

/** Media in a conversation: a received picture opens full size; a too short voice is refused. */
@RunWith(RobolectricTestRunner.class)
public class ChatMediaTest {

	ReceiveMessage service;

	@Before
	public void login() throws Exception {
		StandInServer.start();
		StandInServer.reset();
		ChatTextTest.as("13800000001", "111111");
		// the upload queue and its sender's flag are static: an earlier test may have left them
		ReceiveMessage.deliveredMessages.clear();
		ReceiveMessage.crashFlag = true;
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

	/** Job 4: tap a received picture: ChatShowImg fetches its "_mid" rendition and shows it. */
	@Test
	public void receivedPictureOpensFullSize() throws Exception {
		java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
		javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
		final byte[] picture = jpeg.toByteArray();
		StandInServer.state().files.put("/im/13800000002_7/a.jpg", picture);
		StandInServer.state().files.put("/im/13800000002_7/a_mid.jpg", picture);
		String url = "http://files.example:1986/im/13800000002_7/a.jpg";
		MessageStore db = new MessageStore(RuntimeEnvironment.getApplication());
		db.open();
		db.insertGroupMessage(url, "13800000002(李四)", "销售一组", "13800000002", "2", "1", url, picture.length,
				"2026-12-16 08:00:00", "0", "id1", 0, "");
		db.close();
		ChatActivity a = ChatJobsTest.open("销售一组", "李四", "13800000002", "0");
		assertEquals(10, ((WorkflowNotice) a.fileItems.get(0)).getIndex());

		ListView list = (ListView) a.findViewById(R.id.chat_list);
		list.performItemClick(list, 0, 0);
		Intent show = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(ChatShowImg.class.getName(), show.getComponent().getClassName());
		assertEquals(url, show.getStringExtra("bitmap"));

		ChatShowImg img = Robolectric.buildActivity(ChatShowImg.class, show).setup().get();
		final File mid = new File(show.getStringExtra("imtype").replace(".jpg", "_mid.jpg"));
		assertTrue(ChatTextTest.waitFor(() -> mid.length() == picture.length && img.resultReady));
		assertNotNull(((ImageView) img.findViewById(R.id.chat_bigbmp)).getDrawable());
	}

	/** Job 3: a voice message held for less than two seconds is not sent. */
	@Test
	public void voiceHeldUnderTwoSecondsIsRefused() throws Exception {
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		ChatActivity a = ChatJobsTest.open("销售一组", "李四", "13800000002", "0");
		long t = SystemClock.uptimeMillis();
		android.view.View.OnTouchListener hold = shadowOf(a.hintText).getOnTouchListener();
		hold.onTouch(a.hintText, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertTrue(ChatTextTest.waitFor(() -> a.refreshTimer != null));
		hold.onTouch(a.hintText, MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, 10, 10, 0));
		ShadowLooper.idleMainLooper();
		assertEquals("按下时间太短", ShadowToast.getTextOfLatestToast());
		Thread.sleep(500);
		ShadowLooper.idleMainLooper();
		assertEquals(0, a.fileItems.size());
		assertTrue(ReceiveMessage.deliveredMessages.isEmpty());
	}
}
