package cn.gartador.more;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import cn.valvara.gartador.R;
import cn.valvara.gartador.db.CollectDbHelper;
import cn.valvara.gartador.model.HealthInfo;
import cn.valvara.gartador.model.IndexedLabel;
import cn.valvara.gartador.util.AppConfig;
import stubs.server.StandInServer;

/**
 * Issue 12's reading jobs against the stand-in feeds (data.example getys2.asp, api.example
 * getdx2.asp): twelve health tips, two humour and one wishes saying seeded.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadingJobsTest {

	@Before
	public void start() throws Exception {
		StandInServer.start();
		StandInServer.reset();
		AppConfig.setUserId("13800000001");
	}

	@After
	public void stop() {
		StandInServer.stop();
	}

	static void await(Callable<Boolean> cond) throws Exception {
		for (int i = 0; i < 200; i++) {
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			if (cond.call()) {
				return;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("timed out");
	}

	static String clipboard() {
		return ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
				.getPrimaryClip().getItemAt(0).getText().toString();
	}

	static int favourites() {
		Cursor c = new CollectDbHelper(RuntimeEnvironment.getApplication()).queryCollects();
		int n = c.getCount();
		c.close();
		return n;
	}

	@Test
	public void healthTipsPageOnOpenOneCopyAndKeepIt() throws Exception {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), healthActivity.class);
		i.putExtra("type", "health");
		i.putExtra("ordername", "养生知识");
		final healthActivity list = Robolectric.buildActivity(healthActivity.class, i).setup().get();
		await(() -> list.allItems.size() == 10);
		assertEquals("还有新内容，可继续刷新。", ShadowToast.getTextOfLatestToast());
		assertEquals("1/1", list.pageText.getText().toString());

		// the title button fetches the two newer tips: now two pages
		list.findViewById(R.id.title_button).performClick();
		await(() -> list.allItems.size() == 12 && "1/2".equals(list.pageText.getText().toString()));
		list.findViewById(R.id.health_next).performClick();
		await(() -> "2/2".equals(list.pageText.getText().toString()));
		assertEquals(2, list.pageItems.size());
		assertEquals("多喝温水", ((HealthInfo) list.pageItems.get(0)).getTitle());

		shadowOf(list.listView).performItemClick(0);
		Intent open = shadowOf(list).getNextStartedActivity();
		assertEquals(healthcontentActivity.class.getName(), open.getComponent().getClassName());
		healthcontentActivity one = Robolectric.buildActivity(healthcontentActivity.class, open).setup().get();
		assertEquals("多喝温水", ((TextView) one.findViewById(R.id.healcontent_title)).getText().toString());
		one.findViewById(R.id.healcontent_copy).performClick();
		assertEquals("每天喝水一千五百毫升以上,少喝含糖饮料。", clipboard());
		one.findViewById(R.id.healcontent_cus).performClick();
		assertEquals(1, favourites());
	}

	@Test
	public void wittySayingsByTabCopyAndKeep() throws Exception {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), hodgeActivity.class);
		i.putExtra("ordername", "妙语集锦");
		final hodgeActivity hodge = Robolectric.buildActivity(hodgeActivity.class, i).setup().get();
		hodge.findViewById(R.id.title_button).performClick();
		await(() -> hodge.pageItems.size() == 2);

		hodge.findViewById(R.id.hod_3).performClick();
		await(() -> hodge.queryType == 2 && "0/0".equals(hodge.pageText.getText().toString()));
		hodge.findViewById(R.id.title_button).performClick();
		await(() -> hodge.pageItems.size() == 1);
		assertEquals("祝你工作顺利,万事如意!", ((IndexedLabel) hodge.pageItems.get(0)).getLabel());

		View row = hodge.hodList.getAdapter().getView(0, null, hodge.hodList);
		row.findViewById(R.id.hodge_copy).performClick();
		assertEquals("祝你工作顺利,万事如意!", clipboard());
		row.findViewById(R.id.hodge_custom).performClick();
		assertEquals(1, favourites());
	}
}
