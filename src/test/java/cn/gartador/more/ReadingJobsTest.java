package cn.gartador.more;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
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

import cn.gartador.weibo.wyuploadActivity;
import cn.valvara.gartador.R;
import cn.valvara.gartador.db.CollectDbHelper;
import cn.valvara.gartador.db.WeiboDao;
import cn.valvara.gartador.model.HealthInfo;
import cn.valvara.gartador.model.IndexedLabel;
import cn.valvara.gartador.model.WeiboItem;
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
		// the worker fills allItems before it posts the toast
		await(() -> list.allItems.size() == 10 && "还有新内容，可继续刷新。".equals(ShadowToast.getTextOfLatestToast()));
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

	/** Twelve stored Sina posts, the newest (mid 12) with a picture. */
	static void storeSinaPosts() {
		WeiboDao dao = new WeiboDao(RuntimeEnvironment.getApplication());
		dao.open();
		for (int mid = 1; mid <= 12; mid++) {
			dao.insertWeibo(mid, "作者" + mid, "第" + mid + "条微博", 1000L + mid,
					mid == 12 ? "http://files.example:1986/weibo/12.jpg" : "无图片", null, "新浪微博");
		}
		dao.close();
	}

	@Test
	public void sinaReaderPagesCopiesKeepsPostsAndOpensAPicture() throws Exception {
		storeSinaPosts();
		Intent i = new Intent(RuntimeEnvironment.getApplication(), WBActivity.class);
		i.putExtra("ordername", "新浪微博");
		i.putExtra("type", "新浪微博");
		final WBActivity wb = Robolectric.buildActivity(WBActivity.class, i).setup().get();
		// no Sina sign-in: the timeline is not fetched and the stored posts show
		await(() -> wb.adapter != null && "1/2".equals(wb.pageText.getText().toString()));
		assertEquals("网络异常,请稍后再试", ShadowToast.getTextOfLatestToast());
		assertEquals(10, wb.adapter.getCount());
		assertEquals("第12条微博", ((WeiboItem) wb.dataList.get(0)).getContent());

		View row = wb.adapter.getView(0, null, wb.listView);
		row.findViewById(R.id.hodge_copy).performClick();
		assertEquals("第12条微博", clipboard());
		row.findViewById(R.id.hodge_custom).performClick();
		assertEquals(1, favourites());
		row.findViewById(R.id.hodge_iv).performClick();
		Intent picture = shadowOf(wb).getNextStartedActivity();
		assertEquals(weiboimgActivity.class.getName(), picture.getComponent().getClassName());
		assertEquals("http://files.example:1986/weibo/12.jpg", picture.getStringExtra("down"));

		wb.findViewById(R.id.hod_next).performClick();
		await(() -> "2/2".equals(wb.pageText.getText().toString()));
		assertEquals("第2条微博", ((WeiboItem) wb.dataList.get(0)).getContent());
	}

	@Test
	public void postAStatusAfterSinaSignIn() throws Exception {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), WBActivity.class);
		i.putExtra("ordername", "新浪微博");
		i.putExtra("type", "新浪微博");
		final WBActivity wb = Robolectric.buildActivity(WBActivity.class, i).setup().get();
		wb.findViewById(R.id.title_button).performClick();
		Intent compose = shadowOf(wb).getNextStartedActivity();
		assertEquals("weibo", compose.getStringExtra("flag"));

		assertEquals(wyuploadActivity.class.getName(), compose.getComponent().getClassName());
		final Activity up = Robolectric.buildActivity(wyuploadActivity.class, compose).setup().get();
		((EditText) up.findViewById(R.id.wy_upload_edit)).setText("今天天气不错");
		up.findViewById(R.id.wy_upload_send).performClick();
		assertEquals("请先获得授权后再进行发送", ShadowToast.getTextOfLatestToast());

		AppConfig.setWeiboAuth(new com.weibo.sdk.android.a_2("token-1", "3600"));
		up.findViewById(R.id.wy_upload_send).performClick();
		await(() -> up.isFinishing());
		AppConfig.setWeiboAuth(null);
	}
}
