package cn.valvara.gartador.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Message;
import android.os.Messenger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import cn.gartador.chat.StoragePaths;
import cn.gartador.more.offlinefileActivity;
import cn.valvara.gartador.R;
import cn.valvara.gartador.model.TitlePair;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.CodeCipher;
import stubs.server.FilePages;
import stubs.server.StandInServer;

/**
 * Job 5, an offline file to one member (offlinefileActivity): the browser picks the file for the
 * member, the send uploads it through the service, the member's next poll names it and his
 * service downloads it into the offline folder.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineFileTest {

	@Before
	public void start() throws Exception {
		Session.start("13800000001", "111111");
	}

	@After
	public void stop() {
		Session.stop();
	}

	@Test
	public void sentFileReachesTheMember() throws Exception {
		Session.file("合同.doc", 1000);
		final fileManeger fm = BrowserTest.open("offline");
		BrowserTest.pick(fm, "合同.doc");
		Session.await(() -> fm.isFinishing());

		Intent i = new Intent(RuntimeEnvironment.getApplication(), offlinefileActivity.class);
		offlinefileActivity send = Robolectric.buildActivity(offlinefileActivity.class, i).setup().get();
		Session.await(() -> true);
		send.findViewById(R.id.offline_upload).performClick();
		final SharedPreferences up = send.getSharedPreferences("offline_up", 0);
		Session.await(() -> up.getString("sendflag", "").equals("1"));

		List<String[]> notes = FilePages.offline(StandInServer.state());
		assertEquals(1, notes.size());
		assertEquals("合同.doc", notes.get(0)[1]);
		String url = notes.get(0)[2];

		Session.as("13800000002", "222222");
		String poll = CodeCipher.decode(ServerApi.fetchNewMessages("s3", "0", RuntimeEnvironment.getApplication()));
		assertTrue(poll, poll.startsWith("OK|") && poll.contains("~~13800000001~~") && poll.contains("合同.doc"));

		// what the chat's long tap on the notice queues for the service
		TitlePair file = new TitlePair(url, "合同.doc");
		file.setTitle("13800000001");
		file.setSubtitle("销售一组");
		ReceiveMessage.scanMessages.add(file);
		new Messenger(Session.service.onBind(new Intent())).send(Message.obtain(null, 140));
		final File got = new File(StoragePaths.getOfflineDir(), "合同.doc");
		Session.await(() -> got.length() == 1000);
	}

	/** Two notices of one file name tapped before the first lands: the second is told the file is there, not a timeout. */
	@Test
	public void secondFileOfTheSameNameIsNotToldAsTimedOut() throws Exception {
		Session.as("13800000002", "222222");
		for (int i = 1; i <= 2; i++) {
			StandInServer.state().files.put("/lx/" + i + "/plan.doc", new byte[1000]);
			TitlePair file = new TitlePair("http://files.example:1986/lx/" + i + "/plan.doc", "plan.doc");
			file.setTitle("13800000001");
			file.setSubtitle("销售一组");
			ReceiveMessage.scanMessages.add(file);
		}
		new Messenger(Session.service.onBind(new Intent())).send(Message.obtain(null, 140));
		Session.await(() -> ReceiveMessage.popupFlag && ReceiveMessage.scanMessages.isEmpty());
		Session.await(() -> true);
		assertEquals("plan.doc下载失败：文件已存在或不在离线目录内", ShadowToast.getTextOfLatestToast());
	}
}
