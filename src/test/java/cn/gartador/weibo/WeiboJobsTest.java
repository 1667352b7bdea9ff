package cn.gartador.weibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.valvara.gartador.Device;
import cn.valvara.gartador.PhoneApps;
import cn.valvara.gartador.R;
import cn.valvara.gartador.db.WyDao;
import cn.valvara.gartador.model.BlogEntry;
import cn.valvara.gartador.model.ChatMessage4;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import stubs.server.StandInServer;

/**
 * The team microblog's jobs from WelcomeActivity through Device, against the stand-in's
 * encryblog.asp. Seed: 李四 writes as 小李飞刀, 王五 as 码农老王 (who follows 小李飞刀), 赵六 as 六六;
 * 张三 has no pen name yet. The blog opens from the office tab's tree (企业日志).
 */
@RunWith(RobolectricTestRunner.class)
public class WeiboJobsTest {

	@Before
	public void start() throws Exception {
		StandInServer.start();
		StandInServer.reset();
	}

	@After
	public void stop() {
		StandInServer.stop();
	}

	/** First run, login as phone, then the office tab's 企业日志 entry: its feed (else what shows). */
	static Device enter(String phone, String password, String... shows) throws Exception {
		return new Device().login(phone, password).run("click 办公", "row morex_tree 企业日志",
				"wait " + (shows.length > 0 ? shows[0] : "wy_new_list1"));
	}

	/** The blogger with this vest, as the stand-in answers getblogger to the user logged in. */
	static String[] card(String vest) {
		String r = CodeCipher.decode(ServerApi.submitBlog("getblogger", AppConfig.getCategory(),
				"&objvest=" + CodeCipher.encodeOrNull(vest), RuntimeEnvironment.getApplication()));
		assertTrue(r, r.startsWith("OK|"));
		return r.substring(3).split("\\$\\$", -1);
	}

	/** A request to the stand-in's blog page from another user's phone; the decoded answer. */
	static String blogPage(String phone, String action, String extra) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://im.server.example:12250/encryblog.asp").openConnection();
		c.setDoOutput(true);
		OutputStream out = c.getOutputStream();
		out.write(("submitimblog=00&phone=" + CodeCipher.encodeOrNull(phone) + "&action=" + CodeCipher.encodeOrNull(action)
				+ extra).getBytes("US-ASCII"));
		out.close();
		return CodeCipher.decode(new String(c.getInputStream().readAllBytes(), "gb2312"));
	}

	/** 李四 posts from his own phone. */
	static void liSiPosts(String text) throws Exception {
		String r = blogPage("13800000002", "uploadblog", "&article=" + URLEncoder.encode(CodeCipher.encodeOrNull(text), "gb2312")
				+ "&attpic=");
		assertTrue(r, r.startsWith("OK|"));
	}

	/** Job 1: a new user must accept the agreement; the pen name and card are registered. */
	@Test
	public void newUserAcceptsTheAgreementAndRegisters() throws Exception {
		Device d = enter("13800000001", "111111", "wy_wel_read");
		assertTrue(d.texts(), d.texts().contains("微言使用协议"));
		d.run("click wy_wel_read");
		assertTrue(d.texts(), d.texts().contains("[张三] [销售部/瓦尔瓦拉科技]"));
		d.run("type wy_wel_vest 三哥", "click wy_wel_man", "click wy_wel_submit");
		assertEquals("请阅读协议并接受协议后再进入微言", ShadowToast.getTextOfLatestToast());
		d.run("click wy_wel_agree", "click wy_wel_submit", "wait wy_new_list1");
		assertTrue(d.top() instanceof wyNewsActivity);
		String[] me = card("三哥");
		assertEquals("13800000001", me[1]);
		assertEquals("男", me[6]);
		assertEquals("销售部/瓦尔瓦拉科技", me[7]);
	}

	/** Job 2: the four feed tabs; on a later entry the bottom of the list loads the next page; pull to refresh brings new blogs. */
	@Test
	public void feedTabsLoadMoreAndRefresh() throws Exception {
		for (int i = 1; i <= 8; i++) {
			liSiPosts("拜访客户第" + i + "天");
		}
		Device d = enter("13800000003", "333333");
		wyNewsActivity news = (wyNewsActivity) d.top();
		d.until(() -> news.displayItems.size() == 11);
		assertEquals("拜访客户第8天", ((BlogEntry) news.displayItems.get(0)).getContent());
		d.run("click wy_new_b2").until(() -> d.texts().contains("[我的关注]") && d.texts().contains("[小李飞刀]"));
		d.run("click wy_new_b3").until(() -> !news.displayItems.isEmpty()
				&& "本月销售目标已完成八成,大家加油{加油}".equals(((BlogEntry) news.displayItems.get(0)).getContent()));
		assertTrue(d.texts(), d.texts().contains("[12-01 12:30]"));
		d.run("click wy_new_b4").until(() -> !news.noteItems.isEmpty());
		assertEquals("小李飞刀", ((ChatMessage4) news.noteItems.get(0)).getVest());
		assertEquals(1, ((ChatMessage4) news.noteItems.get(0)).getFansCount());

		// a blog posted meanwhile goes in front of the ten cached ones; the next page adds no row twice
		liSiPosts("周四拜访新客户");
		d.run("back", "dialog 确定", "row morex_tree 企业日志", "wait wy_new_list1");
		wyNewsActivity again = (wyNewsActivity) d.top();
		d.until(() -> again.displayItems.size() == 11);
		// a finger flings the list up to its bottom
		d.run("draw wy_new_list1 10,400 10,300 10,200 10,100 10,0").until(() -> again.displayItems.size() == 12);
		assertEquals("本月销售目标已完成八成,大家加油{加油}", ((BlogEntry) again.displayItems.get(11)).getContent());

		liSiPosts("周五下午团建");
		// a fling back to the top (the list comes to rest there), then a pull from there refreshes
		android.widget.AbsListView list = (android.widget.AbsListView) d.find("wy_new_list1");
		d.run("draw wy_new_list1 10,0 10,100 10,200 10,300 10,400")
				.until(() -> list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= 0);
		d.run("draw wy_new_list1 10,0 10,50 10,100 10,150 10,200 10,250 10,300 10,350 10,400 10,450 10,500")
				.until(() -> "周五下午团建".equals(((BlogEntry) again.displayItems.get(0)).getContent()));
	}

	/** A blogger who follows nobody gets an empty following tab, not the failure toast. */
	@Test
	public void anEmptyFollowingTabIsNoFailure() throws Exception {
		// the tab's load (its thread) is over
		Device d = enter("13800000002", "222222").run("click wy_new_b2").until(() -> Thread.getAllStackTraces().keySet()
				.stream().noneMatch(t -> t.getClass().getSimpleName().equals("TabLoadThread")));
		assertEquals(0, ((wyNewsActivity) d.top()).noteItems.size());
		assertNotEquals("获取关注列表失败,显示上次的列表", ShadowToast.getTextOfLatestToast());
	}

	/** The following tab, its unfollow's reply in while the rows still show the blogger: a tap on his row opens his space. */
	@Test
	public void anUnfollowedRowOpensItsBloggerUntilTheListIsRedrawn() throws Exception {
		assertTrue(blogPage("13800000003", "notingblogger", "&objvest=" + CodeCipher.encodeOrNull("六六")).startsWith("OK|"));
		Device d = enter("13800000003", "333333");
		wyNewsActivity news = (wyNewsActivity) d.top();
		d.run("click wy_new_b2").until(() -> news.noteItems.size() == 2);
		ListView list = (ListView) d.find("wy_new_list2");
		int first = list.getHeaderViewsCount();
		String shown = ((TextView) list.getChildAt(first - list.getFirstVisiblePosition()).findViewById(R.id.wynews_item2_vest))
				.getText().toString();
		d.step("rowclick wy_new_list2 " + first + " wynews_item2_guan");
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t instanceof FollowBloggerTask) {
				t.join(Device.PATIENCE);
			}
		}
		d.step("row wy_new_list2 " + first);
		assertEquals(shown, AppConfig.getCorpInfo().getVest());
		d.until(() -> news.noteItems.size() == 1 && !card("码农老王")[12].contains(shown));
	}

	/** Job 3: a blog with a gallery picture, uploaded by the service, is in another user's feed. */
	@Test
	public void postABlogWithAnImageThatAnotherUserSees() throws Exception {
		Device d = enter("13800000002", "222222");
		d.run("click wy_new_upload", "type wy_upload_edit 周五下午团建,大家准时到", "click wy_upload_pic");
		assertEquals(Intent.ACTION_GET_CONTENT, d.outside.get(d.outside.size() - 1).getAction());
		d.run("picture", "click wy_upload_send", "wait wy_new_list1");
		assertTrue(d.top() instanceof wyNewsActivity);

		// 王五's phone asks for the newest blogs
		String feed = blogPage("13800000003", "getbloglistnew", "&fetchid=" + CodeCipher.encodeOrNull("new") + "&objvest=");
		String[] first = feed.substring(3).split("\\$\\$")[0].split("~~", -1);
		assertEquals("小李飞刀", first[2]);
		assertEquals("周五下午团建,大家准时到", first[3]);
		assertTrue(first[4], first[4].endsWith(".jpg"));
	}

	/** Job 3: a picture picked from an album that gives no file for it (a cloud album) is not attached; the blog goes without it. */
	@Test
	public void aPictureWithoutAFileIsNotAttached() throws Exception {
		Device d = enter("13800000002", "222222");
		d.run("click wy_new_upload", "type wy_upload_edit 周五下午团建,大家准时到", "click wy_upload_pic");
		wyuploadActivity upload = (wyuploadActivity) d.top();
		Robolectric.setupContentProvider(CloudAlbum.class, "cloud.album");
		upload.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://cloud.album/7")));
		assertEquals(View.GONE, d.find("wy_upload_img").getVisibility());
		d.run("click wy_upload_send", "wait wy_new_list1");
		String[] first = blogPage("13800000003", "getbloglistnew", "&fetchid=" + CodeCipher.encodeOrNull("new") + "&objvest=")
				.substring(3).split("\\$\\$")[0].split("~~", -1);
		assertEquals("周五下午团建,大家准时到", first[3]);
		assertEquals("", first[4]);
	}

	/** An album whose rows hold no file path (_data is empty). */
	public static final class CloudAlbum extends PhoneApps.PhoneProvider {
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(projection);
			c.addRow(new Object[projection.length]);
			return c;
		}

		public String getType(Uri uri) {
			return "image/jpeg";
		}
	}

	/** A phone that holds more than 500 blogs: on entry the service is asked to drop the oldest. */
	@Test
	public void aFullStoreDropsItsOldestBlogsOnEntry() throws Exception {
		Device d = new Device().login("13800000002", "222222");
		WyDao dao = new WyDao(RuntimeEnvironment.getApplication());
		dao.open();
		for (int i = 1; i <= 501; i++) {
			dao.insertWy(1000000000 + i, "小李飞刀", "旧日志" + i, 900000 + i, "无图片", "0", "0", "0", "0", "小李飞刀", "", "", "");
		}
		dao.close();
		d.run("click 办公", "row morex_tree 企业日志", "wait 旧日志501").until(() -> {
			WyDao db = new WyDao(RuntimeEnvironment.getApplication());
			db.open();
			Cursor c = db.queryMids();
			boolean dropped = c.getCount() == 500 && c.moveToLast() && c.getInt(1) == 1000000002;
			c.close();
			db.close();
			return dropped;
		});
	}

	/** Job 4: a blog with its comments; comment, like, follow and unfollow the author, view the image. */
	@Test
	public void openABlogCommentLikeFollowAndViewTheImage() throws Exception {
		Device d = enter("13800000002", "222222");
		d.run("row wy_new_list1 新版本今天上线", "wait 已经装上了");
		// 评论 opens the comment page; back on the blog, the new comment is fetched
		d.run("click wy_show_reply", "type wy_upload_edit 同意", "click wy_upload_send")
				.until(() -> d.top() instanceof wyshowActivity && d.texts().contains("[同意]"));
		d.run("click wy_show_zan").until(() -> "1".equals(((android.widget.TextView) d.find("wy_show_zancount")).getText().toString()));
		d.run("click wy_show_guan").until(() -> card("码农老王")[12].contains("小李飞刀"));
		d.run("click wy_show_guan").until(() -> !card("码农老王")[12].contains("小李飞刀"));
		d.run("click wy_show_img").until(() -> d.top() instanceof wyimgActivity && ((wyimgActivity) d.top()).bitmap != null);
	}

	/** The end of each running thread of this kind (the program's worker threads finish on their own). */
	static void join(Class<? extends Thread> kind) throws InterruptedException {
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (kind.isInstance(t)) {
				t.join(Device.PATIENCE);
			}
		}
	}

	/** A comment another user wrote meanwhile comes in with 更多评论: the shown list keeps to its adapter until it is told. */
	@Test
	public void moreCommentsComeInOnTheMainThread() throws Exception {
		Device d = enter("13800000002", "222222");
		d.run("row wy_new_list1 新版本今天上线", "wait 已经装上了");
		wyshowActivity show = (wyshowActivity) d.top();
		assertTrue(blogPage("13800000004", "uploadcomment", "&blogid=" + CodeCipher.encodeOrNull(show.currentBlog.getId() + "")
				+ "&comment=" + URLEncoder.encode(CodeCipher.encodeOrNull("晚上再试"), "gb2312")).startsWith("OK|"));
		ListView list = (ListView) d.find("wy_show_list");
		d.step("click wy_show_more");
		join(CommentFetchThread.class);
		assertEquals(list.getCount(), list.getAdapter().getCount());
		d.until(() -> d.texts().contains("[晚上再试]"));
	}

	/** A comment sent below the comments is added to the shown list on the main thread, where its adapter is told. */
	@Test
	public void aSentCommentJoinsTheListOnTheMainThread() throws Exception {
		Device d = enter("13800000002", "222222");
		d.run("row wy_new_list1 新版本今天上线", "wait 已经装上了", "click wy_show_more", "wait wy_show_edit");
		ListView list = (ListView) d.find("wy_show_list");
		d.step("type wy_show_edit 同意");
		d.step("click wy_show_send");
		join(CommentUploadThread.class);
		assertEquals(list.getCount(), list.getAdapter().getCount());
		d.until(() -> d.texts().contains("[同意]"));
	}

	/** The wait dialog of a comment sent from the 评论 page shows while the server takes its time; the comment then goes in. */
	@Test
	public void aCommentWaitsForTheServerOffTheMainThread() throws Exception {
		java.util.Map<String, stubs.server.Page> keys = ((java.util.Map<String, java.util.Map<String, stubs.server.Page>>)
				org.robolectric.util.ReflectionHelpers.getStaticField(StandInServer.class, "pages")).get("encryblog.asp");
		stubs.server.Page blog = keys.get("submitimblog");
		java.util.concurrent.CountDownLatch answer = new java.util.concurrent.CountDownLatch(1);
		StandInServer.page("encryblog.asp", "submitimblog", (r, s) -> {
			if (r.dec("action").equals("uploadcomment")) {
				answer.await(Device.PATIENCE, java.util.concurrent.TimeUnit.MILLISECONDS);
			}
			return blog.handle(r, s);
		});
		try {
			Device d = enter("13800000002", "222222");
			d.run("row wy_new_list1 新版本今天上线", "wait 已经装上了", "click wy_show_reply", "type wy_upload_edit 收到");
			wyuploadActivity upload = (wyuploadActivity) d.top();
			d.step("click wy_upload_send");
			assertTrue(upload.progressDialog.isShowing());
			answer.countDown();
			d.until(() -> d.top() instanceof wyshowActivity && d.texts().contains("[收到]"));
		} finally {
			StandInServer.page("encryblog.asp", "submitimblog", blog);
		}
	}

	/** Job 5: from a team's member list, a peer's space with their blogs; the calendar searches a day. */
	@Test
	public void aPeersSpaceFromChatAndSearchByDate() throws Exception {
		Device d = new Device().login("13800000002", "222222").run("row mc_list 销售一组",
				"longrow member_list 赵六", "menu 查看日志", "wait 六六的日志空间");
		wyinfoActivity info = (wyinfoActivity) d.top();
		assertTrue(d.texts(), d.texts().contains("[六六的日志空间]"));
		assertEquals(1, info.items.size());
		d.run("click wy_info_head");
		GridView grid = (GridView) ((ViewFlipper) info.findViewById(R.id.flipper)).getChildAt(0);
		assertEquals(View.VISIBLE, grid.getVisibility());
		int today = info.calendarAdapter.getLeadingCount() + Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1;
		d.step("cell " + today);
		// the day's blogs come in on the main thread, where the list's adapter is told
		join(DateSearchThread.class);
		ListView list = (ListView) info.findViewById(R.id.wy_info_list);
		assertEquals(list.getCount(), list.getAdapter().getCount());
		d.until(() -> info.items.size() == 1
				&& "今天下午行政部发放新工牌".equals(((BlogEntry) info.items.get(0)).getContent()));
	}

	/** Job 6: my own space from the hall of fame; the card is edited. */
	@Test
	public void editMyCard() throws Exception {
		Device d = enter("13800000003", "333333");
		d.run("click wy_new_b4", "row wy_new_list2 码农老王", "click wy_info_paper", "type wy_upload_edit 研发部/架构组",
				"click wy_upload_send").until(() -> d.top() instanceof wyinfoActivity && d.texts().contains("[研发部/架构组]"));
		assertEquals("研发部/架构组", card("码农老王")[7]);
	}
}
