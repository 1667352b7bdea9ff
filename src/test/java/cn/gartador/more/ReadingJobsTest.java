package cn.gartador.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.ClipboardManager;
import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.valvara.gartador.Device;
import cn.valvara.gartador.R;
import cn.valvara.gartador.db.CollectDbHelper;
import cn.valvara.gartador.model.IndexedLabel;
import cn.valvara.gartador.model.WeiboItem;
import cn.valvara.gartador.util.AppConfig;
import stubs.server.StandInServer;

/**
 * The reading jobs from WelcomeActivity (the office tab's tree) against the stand-in feeds (data.example getys2.asp, api.example
 * getdx2.asp): twelve health tips, two humour and one wishes saying seeded.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadingJobsTest {

	@Before
	public void start() throws Exception {
		StandInServer.start();
		StandInServer.reset();
		AppConfig.setUserId("13800000001");
		// a cold start: no session left from an earlier test
		AppConfig.setWeiboAuth(null);
	}

	@After
	public void stop() {
		StandInServer.stop();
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

	/** 张三 signed in on the main screen, then the office tab's tree (MoreExActivity). */
	static Device office() throws Exception {
		Device device = new Device().login("13800000001", "111111");
		device.run("click 办公");
		assertEquals(MoreExActivity.class, device.top().getClass());
		return device;
	}

	/** Taps the office tree's entry titled name (a group's summary names its entries too). */
	static Device open(Device device, String name) throws Exception {
		ListView tree = (ListView) device.find("morex_tree");
		for (int i = 0; i < tree.getAdapter().getCount(); i++) {
			View row = tree.getAdapter().getView(i, null, tree);
			if (name.equals(((TextView) row.findViewById(R.id.itemvalue)).getText().toString())) {
				return device.run("row morex_tree " + i);
			}
		}
		throw new AssertionError("no entry " + name);
	}

	@Test
	public void healthTipsPageOnOpenOneCopyAndKeepIt() throws Exception {
		Device device = open(office(), "养生天地").run("wait 1/1");
		final healthActivity list = (healthActivity) device.top();
		assertEquals(10, list.allItems.size());

		// the title button fetches the two newer tips: now two pages
		device.run("click title_button", "wait 1/2", "click health_next", "wait 2/2");
		assertEquals(2, list.pageItems.size());

		device.run("row health_list 多喝温水");
		assertEquals(healthcontentActivity.class, device.top().getClass());
		assertEquals("多喝温水", ((TextView) device.find("healcontent_title")).getText().toString());
		device.run("click healcontent_copy", "click healcontent_cus");
		assertEquals("每天喝水一千五百毫升以上,少喝含糖饮料。", clipboard());
		assertEquals(1, favourites());
	}

	@Test
	public void wittySayingsByTabCopyAndKeep() throws Exception {
		Device device = open(office(), "妙语集锦");
		final hodgeActivity hodge = (hodgeActivity) device.top();
		device.run("click title_button").until(() -> hodge.pageItems.size() == 2);

		device.run("click hod_3", "wait 0/0", "click title_button").until(() -> hodge.pageItems.size() == 1);
		assertEquals("祝你工作顺利,万事如意!", ((IndexedLabel) hodge.pageItems.get(0)).getLabel());

		device.run("rowclick hod_list 0 hodge_copy", "rowclick hod_list 0 hodge_custom");
		assertEquals("祝你工作顺利,万事如意!", clipboard());
		assertEquals(1, favourites());
	}

	/** The Tencent timeline (open.t.qq.com stand-in): the posts show; copy, keep, open a picture. */
	@Test
	public void tencentReaderCopiesKeepsAndOpensAPicture() throws Exception {
		Device device = open(office(), "腾讯微博");
		final WBActivity wb = (WBActivity) device.top();
		device.until(() -> wb.adapter != null && wb.adapter.getCount() == 3);
		assertEquals("周末去爬山", ((WeiboItem) wb.dataList.get(0)).getContent());
		device.run("rowclick hod_list 0 hodge_copy", "rowclick hod_list 0 hodge_custom");
		assertEquals("周末去爬山", clipboard());
		assertEquals(1, favourites());
		// fetched at its size, url + "/320"
		device.run("rowclick hod_list 新款手机今天发布 hodge_iv").until(() -> device.top() instanceof weiboimgActivity
				&& ((weiboimgActivity) device.top()).bitmap != null);
		assertEquals("http://app.qpic.cn/mblogpic/qq2.png", device.top().getIntent().getStringExtra("down"));
	}

	/** The Sina timeline (api.weibo.com stand-in): the reader signs in, eleven statuses page ten and one. */
	@Test
	public void sinaReaderSignsInAndPages() throws Exception {
		Device device = open(office(), "新浪微博").run("wait 1/2");
		final WBActivity wb = (WBActivity) device.top();
		assertNotNull(AppConfig.getWeiboAuth());
		assertEquals("新开的咖啡店不错", ((WeiboItem) wb.dataList.get(0)).getContent());
		device.run("click hod_next", "wait 2/2");
		assertEquals("早安,新的一周开始了", ((WeiboItem) wb.dataList.get(0)).getContent());
	}

	@Test
	public void aPostedStatusShowsInTheSinaTimeline() throws Exception {
		Device device = open(office(), "新浪微博").run("click title_button");
		assertEquals("weibo", device.top().getIntent().getStringExtra("flag"));
		device.run("type wy_upload_edit 今天天气不错", "click wy_upload_send", "wait 发送成功", "wait hod_list");
		device = open(device.run("back"), "新浪微博").run("wait 今天天气不错");
		assertEquals("今天天气不错", ((WeiboItem) ((WBActivity) device.top()).dataList.get(0)).getContent());
	}

	/** upload.json: a status with a gallery picture is sent, and shows in the timeline with its picture. */
	@Test
	public void aStatusWithAPictureShowsWithIt() throws Exception {
		Device device = open(office(), "新浪微博").run("click title_button");
		device.run("type wy_upload_edit 新的产品样图", "click wy_upload_pic", "picture", "click wy_upload_send", "wait 发送成功",
				"wait hod_list");
		Device again = open(device.run("back"), "新浪微博").run("wait 新的产品样图");
		WeiboItem posted = (WeiboItem) ((WBActivity) again.top()).dataList.get(0);
		assertEquals("新的产品样图", posted.getContent());
		again.run("rowclick hod_list 0 hodge_iv").until(() -> again.top() instanceof weiboimgActivity
				&& ((weiboimgActivity) again.top()).bitmap != null);
		assertEquals(posted.getDownloadUrl(), again.top().getIntent().getStringExtra("down"));
	}
}
