package cn.gartador.chat;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.ListView;

import cn.valvara.gartador.R;
import cn.valvara.gartador.db.CollectDbHelper;
import cn.valvara.gartador.db.PublicDbHelper;
import cn.valvara.gartador.service.ReceiveMessage;
import stubs.server.StandInServer;
import stubs.server.State;

/** The favourites (collect): browse and delete; picked from a chat, the text is sent. */
@RunWith(RobolectricTestRunner.class)
public class CollectTest {

	ReceiveMessage service;

	@Before
	public void login() throws Exception {
		StandInServer.start();
		StandInServer.reset();
		ChatTextTest.as("13800000001", "111111");
		Application app = RuntimeEnvironment.getApplication();
		service = Robolectric.buildService(ReceiveMessage.class).create().get();
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ReceiveMessage.class),
				service.onBind(new Intent()));
		new CollectDbHelper(app).insertCollect("早上好", "1", "");
	}

	@After
	public void stop() {
		service.onDestroy();
		StandInServer.stop();
	}

	/** Job 8: browse the favourites and delete one. */
	@Test
	public void browseAndDelete() throws Exception {
		collect c = Robolectric.buildActivity(collect.class, new Intent().putExtra("type", "nomal")).setup().get();
		ListView list = (ListView) c.findViewById(R.id.listview);
		assertEquals(1, list.getAdapter().getCount());
		list.getOnItemLongClickListener().onItemLongClick(list, list, 0, 0);
		c.popupWindow.getContentView().findViewById(R.id.pop_copy_b2).performClick();
		assertEquals(0, list.getAdapter().getCount());
		assertEquals(0, new CollectDbHelper(c).queryCollects().getCount());
	}

	/** Job 3: "打开收藏" in a chat, pick the favourite: its text is sent to the peer. */
	@Test
	public void pickedFavouriteIsSent() throws Exception {
		ChatActivity a = ChatJobsTest.open("销售一组", "李四", "13800000002", "0");
		a.pageIndex = 1;
		a.switchMoodSceneryIcon(1);
		assertEquals("打开收藏", ((android.widget.TextView) a.findViewById(R.id.chat_mr4)).getText().toString());
		a.findViewById(R.id.chat_mr4).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(collect.class.getName(), pick.intent.getComponent().getClassName());

		collect c = Robolectric.buildActivity(collect.class, pick.intent).setup().get();
		ListView list = (ListView) c.findViewById(R.id.listview);
		list.getOnItemClickListener().onItemClick(list, list, 0, 0);
		assertTrue(c.isFinishing());
		shadowOf(a).receiveResult(pick.intent, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());

		final State.Member peer = StandInServer.state().members.get("13800000002");
		assertTrue(ChatTextTest.waitFor(() -> peer.inbox.size() == 1));
		assertEquals("早上好", peer.inbox.get(0).content);
		ShadowLooper.idleMainLooper();
	}

	/** Job 8: the company news list (publicActivity): shown, and one deleted by long-press. */
	@Test
	public void companyNewsListAndDelete() throws Exception {
		new PublicDbHelper(RuntimeEnvironment.getApplication()).insertMessage("放假通知", "元旦放假三天", "2026-12-16 08:00:00",
				"1", "");
		publicActivity p = Robolectric.buildActivity(publicActivity.class, new Intent()).setup().get();
		ListView list = (ListView) p.findViewById(R.id.listview);
		assertEquals(1, list.getAdapter().getCount());
		list.getOnItemLongClickListener().onItemLongClick(list, list, 0, 0);
		p.popupWindow.getContentView().findViewById(R.id.pop_copy_b2).performClick();
		assertEquals(0, new PublicDbHelper(p).queryAll().getCount());
	}
}
