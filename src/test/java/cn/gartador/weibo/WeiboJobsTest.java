package cn.gartador.weibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ViewFlipper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import cn.valvara.gartador.Device;
import cn.valvara.gartador.R;
import cn.valvara.gartador.model.BlogEntry;
import cn.valvara.gartador.model.ChatMessage4;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import stubs.server.StandInServer;

/**
 * Issue 13's jobs (team microblog) from WelcomeActivity through Device, against the stand-in's
 * encryblog.asp. Seed: 李四 writes as 小李飞刀, 王五 as 码农老王 (who follows 小李飞刀), 赵六 as 六六;
 * 张三 has no pen name yet. The blog opens from the office tab's tree (企业日志).
 */
@RunWith(RobolectricTestRunner.class)
public class WeiboJobsTest {

	@Before
	public void start() throws Exception {
		StandInServer.start();
		StandInServer.reset();
		AppConfig.setSound(false);
	}

	@After
	public void stop() {
		StandInServer.stop();
	}

	/** First run, login as phone, then the office tab's 企业日志 entry. */
	static Device enter(String phone, String password) throws Exception {
		return new Device().start().run("type custom_edit 13900000000", "click custom_ok", "wait 3000",
				"type phoneNumber " + phone, "type password " + password, "click lg_login", "wait 4000", "click 办公",
				"wait 1000", "row morex_tree 企业日志", "wait 3000");
	}

	/** The blogger with this vest, as the stand-in answers getblogger to the user logged in. */
	static String[] card(String vest) {
		String r = CodeCipher.decode(ServerApi.submitBlog("getblogger", AppConfig.getCategory(),
				"&objvest=" + CodeCipher.encodeOrNull(vest), RuntimeEnvironment.getApplication()));
		assertTrue(r, r.startsWith("OK|"));
		return r.substring(3).split("\\$\\$", -1);
	}

	/** 李四 posts from his own phone, through the stand-in's upload page. */
	static void liSiPosts(String text) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://im.server.example:12250/encryblog.asp").openConnection();
		c.setDoOutput(true);
		OutputStream out = c.getOutputStream();
		out.write(("submitimblog=00&phone=" + CodeCipher.encodeOrNull("13800000002") + "&action="
				+ CodeCipher.encodeOrNull("uploadblog") + "&article=" + URLEncoder.encode(CodeCipher.encodeOrNull(text), "gb2312")
				+ "&attpic=").getBytes("US-ASCII"));
		out.close();
		assertTrue(CodeCipher.decode(new String(c.getInputStream().readAllBytes(), "gb2312")).startsWith("OK|"));
	}

	static void touch(AbsListView list, int action, float y) {
		MotionEvent e = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, y, 0);
		list.onTouchEvent(e);
		e.recycle();
	}

	/** Job 1: a new user must accept the agreement; the pen name and card are registered. */
	@Test
	public void newUserAcceptsTheAgreementAndRegisters() throws Exception {
		Device d = enter("13800000001", "111111");
		assertTrue(d.texts(), d.texts().contains("微言使用协议"));
		d.run("click wy_wel_read");
		assertTrue(d.texts(), d.texts().contains("[张三] [销售部/瓦尔瓦拉科技]"));
		d.run("type wy_wel_vest 三哥", "click wy_wel_man", "click wy_wel_submit");
		assertEquals("请阅读协议并接受协议后再进入微言", ShadowToast.getTextOfLatestToast());
		d.run("click wy_wel_agree", "click wy_wel_submit", "wait 3000");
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
		assertEquals(11, news.displayItems.size());
		assertEquals("拜访客户第8天", ((BlogEntry) news.displayItems.get(0)).getContent());
		d.run("click wy_new_b2", "wait 1500");
		assertTrue(d.texts(), d.texts().contains("[我的关注]") && d.texts().contains("[小李飞刀]"));
		d.run("click wy_new_b3", "wait 1500");
		assertEquals("本月销售目标已完成八成,大家加油{加油}", ((BlogEntry) news.displayItems.get(0)).getContent());
		d.run("click wy_new_b4", "wait 1500");
		assertEquals("小李飞刀", ((ChatMessage4) news.noteItems.get(0)).getVest());
		assertEquals(1, ((ChatMessage4) news.noteItems.get(0)).getFansCount());

		d.run("back", "dialog 确定", "row morex_tree 企业日志", "wait 3000");
		news = (wyNewsActivity) d.top();
		assertEquals(10, news.displayItems.size());
		news.blogListView.setSelection(news.blogAdapter.getCount());
		d.settle(300);
		new LoadMoreScrollListener(news).onScrollStateChanged(news.blogListView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		d.settle(2500);
		assertEquals(11, news.displayItems.size());
		assertEquals("本月销售目标已完成八成,大家加油{加油}", ((BlogEntry) news.displayItems.get(10)).getContent());

		liSiPosts("周五下午团建");
		news.blogListView.setSelection(0);
		d.settle(300);
		touch(news.blogListView, MotionEvent.ACTION_DOWN, 0);
		for (int y = 50; y <= 500; y += 50) {
			touch(news.blogListView, MotionEvent.ACTION_MOVE, y);
		}
		touch(news.blogListView, MotionEvent.ACTION_UP, 500);
		d.settle(3000);
		assertEquals("周五下午团建", ((BlogEntry) news.displayItems.get(0)).getContent());
	}
}
