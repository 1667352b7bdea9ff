package cn.gartador.weibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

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
import cn.valvara.gartador.model.BlogEntry;
import cn.valvara.gartador.model.ChatMessage4;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import stubs.server.StandInServer;

/**
 * Issue 13's jobs (team microblog) against the stand-in's encryblog.asp. Seed: 李四 writes as
 * 小李飞刀, 王五 as 码农老王 (who follows 小李飞刀); 张三 has no pen name yet.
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

	static void as(String phone, String password, String vest) {
		AppConfig.setSysAddress("device-" + phone);
		AppConfig.setUserId(phone);
		AppConfig.setUserRole(CodeCipher.encode(phone));
		AppConfig.setPhoneNumber(CodeCipher.encode(password));
		AppConfig.setBgPath("me");
		AppConfig.setCategory(vest);
		RuntimeEnvironment.getApplication().getSharedPreferences("wy_" + phone, 0).edit().putString("wy_vest", vest)
				.commit();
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

	/** The blogger with this vest, as the stand-in answers getblogger. */
	static String[] card(String vest) {
		String r = CodeCipher.decode(ServerApi.submitBlog("getblogger", AppConfig.getCategory(),
				"&objvest=" + CodeCipher.encodeOrNull(vest), RuntimeEnvironment.getApplication()));
		assertTrue(r, r.startsWith("OK|"));
		return r.substring(3).split("\\$\\$", -1);
	}

	@Test
	public void newUserAcceptsTheAgreementRegistersAndEntersTheFeed() throws Exception {
		as("13800000001", "111111", "");
		Intent i = new Intent(RuntimeEnvironment.getApplication(), wywelActivity.class);
		i.putExtra("ordername", "微言大义");
		final wywelActivity wel = Robolectric.buildActivity(wywelActivity.class, i).setup().get();
		await(() -> wel.inputLayout.getVisibility() == View.VISIBLE);
		assertEquals("张三", wel.vestEdit.getText().toString());
		wel.findViewById(R.id.wy_wel_read).performClick();
		assertEquals(View.VISIBLE, wel.secondScroll.getVisibility());

		((EditText) wel.findViewById(R.id.wy_wel_vest)).setText("三哥");
		((RadioButton) wel.findViewById(R.id.wy_wel_man)).setChecked(true);
		wel.findViewById(R.id.wy_wel_submit).performClick();
		assertEquals("请阅读协议并接受协议后再进入微言", ShadowToast.getTextOfLatestToast());

		((CheckBox) wel.findViewById(R.id.wy_wel_agree)).setChecked(true);
		wel.findViewById(R.id.wy_wel_submit).performClick();
		await(() -> wel.isFinishing());
		Intent next = shadowOf(wel).getNextStartedActivity();
		assertEquals(wyNewsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("三哥", AppConfig.getCategory());
		String[] me = card("三哥");
		assertEquals("13800000001", me[1]);
		assertEquals("男", me[6]);
		assertEquals("销售部/瓦尔瓦拉科技", me[7]);
	}

	@Test
	public void feedShowsTheLatestBlogsAndTheHallOfFame() throws Exception {
		as("13800000003", "333333", "码农老王");
		final wyNewsActivity news = Robolectric.buildActivity(wyNewsActivity.class).setup().get();
		await(() -> news.displayItems.size() == 2);
		assertEquals("新版本今天上线,欢迎试用", ((BlogEntry) news.displayItems.get(0)).getContent());
		assertEquals(2, news.blogAdapter.getCount());

		news.findViewById(R.id.wy_new_b4).performClick();
		await(() -> news.noteItems.size() == 2);
		assertEquals("小李飞刀", ((ChatMessage4) news.noteItems.get(0)).getVest());
		assertEquals(1, ((ChatMessage4) news.noteItems.get(0)).getFansCount());
	}

	@Test
	public void openABlogCommentAndLikeIt() throws Exception {
		as("13800000003", "333333", "码农老王");
		final wyNewsActivity news = Robolectric.buildActivity(wyNewsActivity.class).setup().get();
		await(() -> news.displayItems.size() == 2);
		// the older blog, by 小李飞刀, with one comment
		AppConfig.setTeamInfo((BlogEntry) news.displayItems.get(1));
		final wyshowActivity show = Robolectric.buildActivity(wyshowActivity.class).setup().get();
		await(() -> show.blogList.size() == 1);

		show.sendEdit.setText("同意");
		show.findViewById(R.id.wy_show_send).performClick();
		await(() -> show.blogList.size() == 2);

		as("13800000002", "222222", "小李飞刀");
		String list = CodeCipher.decode(ServerApi.submitBlog("getcommentlist", "小李飞刀",
				"&blogid=" + CodeCipher.encodeOrNull("1") + "&fetchid=" + CodeCipher.encodeOrNull("new"),
				RuntimeEnvironment.getApplication()));
		assertTrue(list, list.contains("码农老王~~13800000003~~") && list.endsWith("~~同意~~研发部/瓦尔瓦拉"));
	}

	@Test
	public void bloggerSpaceListsTheirBlogsAndFollowsThem() throws Exception {
		as("13800000002", "222222", "小李飞刀");
		String[] f = card("码农老王");
		ChatMessage4 wang = new ChatMessage4(f[3], f[5], f[6], "no", Integer.parseInt(f[8]), Integer.parseInt(f[9]),
				Integer.parseInt(f[10]));
		wang.setPaper(f[7]);
		wang.setId(Long.parseLong(f[0]));
		AppConfig.setCorpInfo(wang);
		final wyinfoActivity info = Robolectric.buildActivity(wyinfoActivity.class).setup().get();
		await(() -> info.items.size() == 1);
		assertEquals("新版本今天上线,欢迎试用", ((BlogEntry) info.items.get(0)).getContent());

		info.findViewById(R.id.wy_info_guan).performClick();
		await(() -> card("码农老王")[12].contains("小李飞刀"));
		assertNotNull(info.userInfo);
	}

	@Test
	public void postABlogThatAnotherUserSeesInTheFeed() throws Exception {
		as("13800000002", "222222", "小李飞刀");
		Intent i = new Intent(RuntimeEnvironment.getApplication(), wyuploadActivity.class);
		i.putExtra("flag", "wy");
		final wyuploadActivity up = Robolectric.buildActivity(wyuploadActivity.class, i).setup().get();
		up.contentInput.setText("周五下午团建,大家准时到");
		up.findViewById(R.id.wy_upload_send).performClick();
		// the service uploads it (message 110, ImageUploadThread)
		await(() -> CodeCipher.decode(ServerApi.submitBlog("getbloglistnew", "小李飞刀",
				"&fetchid=" + CodeCipher.encodeOrNull("new") + "&objvest=&cb=" + CodeCipher.encodeOrNull("50"),
				RuntimeEnvironment.getApplication())).startsWith("OK|3~~"));

		as("13800000003", "333333", "码农老王");
		final wyNewsActivity news = Robolectric.buildActivity(wyNewsActivity.class).setup().get();
		await(() -> news.displayItems.size() == 3);
		BlogEntry first = (BlogEntry) news.displayItems.get(0);
		assertEquals("小李飞刀", first.getName());
		assertEquals("周五下午团建,大家准时到", first.getContent());
	}

	@Test
	public void editMyCard() throws Exception {
		as("13800000002", "222222", "小李飞刀");
		String[] f = card("小李飞刀");
		ChatMessage4 me = new ChatMessage4(f[3], f[5], f[6], "no", 1, 1, 1);
		me.setPaper(f[7]);
		AppConfig.setCorpInfo(me);
		Intent i = new Intent(RuntimeEnvironment.getApplication(), wyuploadActivity.class);
		i.putExtra("flag", "mp");
		i.putExtra("comm", f[7]);
		final wyuploadActivity up = Robolectric.buildActivity(wyuploadActivity.class, i).setup().get();
		up.contentInput.setText("销售部/华东大区");
		up.findViewById(R.id.wy_upload_send).performClick();
		await(() -> up.isFinishing());
		assertEquals("销售部/华东大区", card("小李飞刀")[7]);
		assertEquals("销售部/华东大区", AppConfig.getCorpInfo().getPaper());
	}
}
