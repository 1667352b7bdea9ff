package cn.valvara.gartador.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.valvara.gartador.Device;
import cn.valvara.gartador.R;
import cn.valvara.gartador.db.QuestDao;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import stubs.server.StandInServer;

/**
 * The quiz game against the stand-in's Encrygame.asp (questions from stubs/server/data.txt):
 * nickname, a level played (right, wrong), lifelines, the arena, the logic puzzle, ranking and a
 * question's image.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizGameTest {

	@Before
	public void login() throws Exception {
		StandInServer.start();
		StandInServer.reset();
		AppConfig.setSysAddress("device-1");
		AppConfig.setUserId("13800000001");
		AppConfig.setUserRole(CodeCipher.encode("13800000001"));
		AppConfig.setPhoneNumber(CodeCipher.encode("111111"));
	}

	@After
	public void stop() {
		StandInServer.stop();
	}

	static boolean waitFor(Callable<Boolean> done) throws Exception {
		for (long end = System.currentTimeMillis() + cn.valvara.gartador.Device.PATIENCE; System.currentTimeMillis() < end;) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			if (done.call())
				return true;
			Thread.sleep(30);
		}
		return false;
	}

	/** The next screen the app starts of this class (waits for it). */
	static Intent next(final Class<?> c) throws Exception {
		final Intent[] found = new Intent[1];
		assertTrue("no " + c.getSimpleName(), waitFor(() -> {
			Intent i;
			while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
				if (i.getComponent() != null && i.getComponent().getClassName().equals(c.getName())) {
					found[0] = i;
					return true;
				}
			}
			return false;
		}));
		return found[0];
	}

	static <T extends Activity> T open(Class<T> c, Intent intent) {
		T a = Robolectric.buildActivity(c, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	static SharedPreferences game() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("game_13800000001", Context.MODE_PRIVATE);
	}

	/** Welcome screen: a new player gives a nickname and lands on the select screen. */
	static questSelectActivity enter() throws Exception {
		final questwelActivity w = open(questwelActivity.class, new Intent().putExtra("ordername", "智力挑战"));
		assertTrue(waitFor(() -> w.layout1.getVisibility() == View.VISIBLE));
		w.nickEdit.setText("三哥");
		w.findViewById(R.id.que_wel_upload).performClick();
		Intent i = next(questSelectActivity.class);
		assertEquals("智力挑战", i.getStringExtra("ordername"));
		return open(questSelectActivity.class, i);
	}

	/** Job 1: enter with a nickname; points and chances show. */
	@Test
	public void nicknameEntersTheGameWithPointsAndChances() throws Exception {
		questSelectActivity s = enter();
		assertEquals("三哥", ((TextView) s.findViewById(R.id.que_select0text)).getText().toString());
		assertEquals("飞点:0分", ((TextView) s.findViewById(R.id.que_select1text)).getText().toString());
		assertEquals("闯关机会:3次", ((TextView) s.findViewById(R.id.que_select2text)).getText().toString());
		assertEquals("攻擂机会:7次", ((TextView) s.findViewById(R.id.que_select4text)).getText().toString());
	}

	static questFetchActivity play(questSelectActivity s) throws Exception {
		s.findViewById(R.id.que_select1).performClick();
		return open(questFetchActivity.class, next(questFetchActivity.class));
	}

	/** Job 2: a right answer, then 继续 loads the level's next question from the server. */
	@Test
	public void rightAnswerGoesOnToTheNextQuestion() throws Exception {
		questFetchActivity f = play(enter());
		assertEquals("中国的首都是哪座城市?", ((TextView) f.findViewById(R.id.que_fetch_contenttext)).getText().toString());
		((RadioButton) f.findViewById(R.id.que_fetch_b)).setChecked(true);
		f.findViewById(R.id.que_fetch_upload).performClick();
		Intent i = next(questPanActivity.class);
		assertEquals(0, i.getIntExtra("flag", -1));
		questPanActivity p = open(questPanActivity.class, i);
		p.findViewById(R.id.que_pan_btn1).performClick();
		questFetchActivity f2 = open(questFetchActivity.class, next(questFetchActivity.class));
		assertEquals("一年有几个季度?", ((TextView) f2.findViewById(R.id.que_fetch_contenttext)).getText().toString());
		assertEquals(2, game().getInt("stage", 0));
	}

	/** Job 2: a wrong answer shows the right one; giving up costs a chance on the server too. */
	@Test
	public void wrongAnswerThenGiveUpCostsAChance() throws Exception {
		questFetchActivity f = play(enter());
		((RadioButton) f.findViewById(R.id.que_fetch_a)).setChecked(true);
		f.findViewById(R.id.que_fetch_upload).performClick();
		Intent i = next(questPanActivity.class);
		assertEquals(1, i.getIntExtra("flag", -1));
		final questPanActivity p = open(questPanActivity.class, i);
		assertTrue(((TextView) p.findViewById(R.id.que_pan_text)).getText().toString().contains("正确答案是：B-北京"));
		p.findViewById(R.id.que_pan_btn2).performClick();
		assertTrue(waitFor(() -> p.isFinishing()));
		assertEquals(2, game().getInt("count", 0));
		open(questwelActivity.class, new Intent());
		next(questSelectActivity.class);
		assertEquals(2, game().getInt("count", 0));
	}

	/** Rule: the last question of a level adds level x 10 points and opens the next level. */
	@Test
	public void clearingALevelAddsLevelTimesTenPoints() throws Exception {
		questFetchActivity f = play(enter());
		game().edit().putInt("stage", 10).commit();
		((RadioButton) f.findViewById(R.id.que_fetch_b)).setChecked(true);
		f.findViewById(R.id.que_fetch_upload).performClick();
		questPanActivity p = open(questPanActivity.class, next(questPanActivity.class));
		assertTrue(((TextView) p.findViewById(R.id.que_pan_text)).getText().toString().contains("获得奖分10"));
		p.findViewById(R.id.que_pan_btn1).performClick();
		questFetchActivity f2 = open(questFetchActivity.class, next(questFetchActivity.class));
		assertEquals(10, game().getInt("point", 0));
		assertEquals(2, game().getInt("class", 0));
		assertEquals("光在真空中的速度约为每秒多少公里?", ((TextView) f2.findViewById(R.id.que_fetch_contenttext)).getText().toString());
	}

	/** Rule: in level 10, a right answer before the last question offers the next one. */
	@Test
	public void rightAnswerInLevelTenGoesOn() throws Exception {
		questFetchActivity f = play(enter());
		game().edit().putInt("class", 10).commit();
		((RadioButton) f.findViewById(R.id.que_fetch_b)).setChecked(true);
		f.findViewById(R.id.que_fetch_upload).performClick();
		questPanActivity p = open(questPanActivity.class, next(questPanActivity.class));
		assertTrue(((TextView) p.findViewById(R.id.que_pan_text)).getText().toString().contains("开始下一题"));
	}

	/** Job 3: longer time, remove two wrong options, and the answer statistics as a tip. */
	@Test
	public void lifelinesLongerTimeRemoveTwoAndTip() throws Exception {
		final questFetchActivity f = play(enter());
		f.longTimeButton.performClick();
		assertTrue(waitFor(() -> f.currentQuest.getLongTime() == 1));
		assertTrue(waitFor(() -> game().getString("longtimeflag", "").equals("0")));
		f.removeButton.performClick();
		assertTrue(waitFor(() -> f.removeButton.getVisibility() == View.GONE));
		int hidden = 0;
		for (int id : new int[] { R.id.que_fetch_a, R.id.que_fetch_b, R.id.que_fetch_c, R.id.que_fetch_d }) {
			hidden += f.findViewById(id).getVisibility() == View.VISIBLE ? 0 : 1;
		}
		assertEquals(2, hidden);
		assertEquals(View.VISIBLE, f.findViewById(R.id.que_fetch_b).getVisibility());
		f.tipButton.performClick();
		assertTrue(waitFor(() -> f.tipText.getText().toString().contains("A:1 B:9 C:0 D:0")));
	}

	/** Job 4: the right answer to the champion's question makes me champion; I post a question. */
	@Test
	public void challengeTheChampionThenPostAQuestion() throws Exception {
		questSelectActivity s = enter();
		s.findViewById(R.id.que_select2).performClick();
		questGlActivity g = open(questGlActivity.class, next(questGlActivity.class));
		assertTrue(((TextView) g.findViewById(R.id.que_gl_contenttext)).getText().toString().contains("什么东西越洗越脏?"));
		((EditText) g.findViewById(R.id.que_gl_edittext)).setText("水");
		g.findViewById(R.id.que_gl_up).performClick();
		Intent i = next(questPanActivity.class);
		assertEquals("攻擂", i.getStringExtra("type"));
		assertEquals(0, i.getIntExtra("flag", -1));
		assertTrue(waitFor(() -> game().getInt("lei_count", 0) == 6));
		questPanActivity p = open(questPanActivity.class, i);
		p.findViewById(R.id.que_pan_btn1).performClick();
		final questGlqueActivity q = open(questGlqueActivity.class, next(questGlqueActivity.class));
		((EditText) q.findViewById(R.id.que_glque_lei)).setText("什么门永远关不上");
		((EditText) q.findViewById(R.id.que_glque_ans)).setText("球门");
		q.findViewById(R.id.que_glque_up).performClick();
		assertTrue(waitFor(() -> q.isFinishing()));
		// the new champion's question waits for review before challengers see it
		assertEquals("OK|king-review", CodeCipher.decode(ServerApi.submitGame("readgl", "")));
	}

	/** Job 5: the logic puzzle: a right answer, then 暂停 adds its points on the server. */
	@Test
	public void logicPuzzleAnsweredThenPausedAddsGain() throws Exception {
		questSelectActivity s = enter();
		s.findViewById(R.id.que_select3).performClick();
		final questLjActivity l = open(questLjActivity.class, next(questLjActivity.class));
		assertEquals("甲比乙高,乙比丙高,谁最矮?", ((TextView) l.findViewById(R.id.que_lj_content)).getText().toString());
		((RadioButton) l.findViewById(R.id.que_lj_c)).setChecked(true);
		l.findViewById(R.id.que_lj_upload).performClick();
		assertTrue(((TextView) l.findViewById(R.id.que_lj_result)).getText().toString().startsWith("回答正确"));
		l.findViewById(R.id.que_lj_pause).performClick();
		assertTrue(waitFor(() -> l.isFinishing()));
		assertEquals(5, game().getInt("point", 0));
		// the server counted the gain: the ranking shows it
		s.findViewById(R.id.que_select_pai).performClick();
		questPmActivity pm = open(questPmActivity.class, next(questPmActivity.class));
		assertTrue(pm.getIntent().getStringExtra("que_pmlist").contains("三哥~~13800000001~~5"));
	}

	/**
	 * Job 5: 下一题 after a right answer sends its points; the picture puzzle next shows its options. After the last
	 * one 下一题 finds none left (无题目) and adds nothing: 暂停 sends its points, counted once (the ranking shows 5 + 8).
	 */
	@Test
	public void logicPuzzleNextSendsTheGainAndShowsThePicturePuzzle() throws Exception {
		Device d = new Device().login("13800000001", "111111").run("row mc_list 智力挑战",
				"type que_wel_nick_edit 小明", "click que_wel_upload", "click que_select3", "click que_lj_c",
				"click que_lj_upload", "click que_lj_next", "wait 数列2,4,8,16,下一个数是多少?");
		assertTrue(d.texts(), d.texts().contains("[E :64]"));
		d.run("click que_lj_c", "click que_lj_upload", "click que_lj_next", "wait 无题目", "click que_lj_pause",
				"wait 飞点:13分", "click que_select_pai", "wait que_pm_list");
		assertTrue(d.top().getIntent().getStringExtra("que_pmlist").contains("小明~~13800000001~~13$$"));
	}

	/** The logic puzzle screen, opened from the select screen (que_select3) on a puzzle kept on the phone and not yet answered. */
	questLjActivity storedPuzzle(String id, String content, String answer, String point) throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("que_lj_13800000001", Context.MODE_PRIVATE).edit()
				.putString("id", id).putString("content", content)
				.putString("img", "").putString("ans_sel", answer).putString("ans_edit", "0").putString("point", point)
				.putString("recontent", "").putString("ans_flag", "wait").putInt("ans_count", 0).commit();
		questSelectActivity s = enter();
		s.findViewById(R.id.que_select3).performClick();
		return open(questLjActivity.class, next(questLjActivity.class));
	}

	/** Rule: a puzzle that came with an empty point, answered right: 下一题 and 暂停 report that they failed. */
	@Test
	public void logicPuzzleWithAnEmptyPointReportsTheFailure() throws Exception {
		final questLjActivity l = storedPuzzle("l1", "甲比乙高,乙比丙高,谁最矮?||甲/乙/丙/一样高/无法判断", "C", "");
		((RadioButton) l.findViewById(R.id.que_lj_c)).setChecked(true);
		l.findViewById(R.id.que_lj_upload).performClick();
		l.findViewById(R.id.que_lj_next).performClick();
		assertTrue(waitFor(() -> "加载失败.".equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(!l.loadingDialog.isShowing());
		l.findViewById(R.id.que_lj_pause).performClick();
		assertTrue(waitFor(() -> "暂停失败".equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(!l.loadingDialog.isShowing());
	}

	/** Rule: a puzzle of four options (its fifth slot empty) shows A to D, hides E, and can be answered. */
	@Test
	public void logicPuzzleOfFourOptionsCanBeAnswered() throws Exception {
		final questLjActivity l = storedPuzzle("l9", "谁最高?||甲/乙/丙/丁/", "D", "5");
		assertEquals(View.VISIBLE, l.findViewById(R.id.que_lj_d).getVisibility());
		assertEquals("D :丁", ((RadioButton) l.findViewById(R.id.que_lj_d)).getText().toString());
		assertEquals(View.GONE, l.findViewById(R.id.que_lj_e).getVisibility());
		((RadioButton) l.findViewById(R.id.que_lj_d)).setChecked(true);
		l.findViewById(R.id.que_lj_upload).performClick();
		assertTrue(((TextView) l.findViewById(R.id.que_lj_result)).getText().toString().startsWith("回答正确"));
		// the same shape as the server's next puzzle without a picture: shown, not refused as 加载失败
		new LogicParseRunnable(new LogicRequestThread(new LogicRequestClickListener(l)),
				new String[] { "l10", "谁最矮?||戊/己/庚/辛/", "" }).run();
		assertEquals("A :戊", ((RadioButton) l.findViewById(R.id.que_lj_a)).getText().toString());
		assertEquals("D :辛", ((RadioButton) l.findViewById(R.id.que_lj_d)).getText().toString());
	}

	/** Job 6: the ranking, best first, and a question's picture downloaded from the server. */
	@Test
	public void rankingListAndQuestionImage() throws Exception {
		questSelectActivity s = enter();
		s.findViewById(R.id.que_select_pai).performClick();
		questPmActivity pm = open(questPmActivity.class, next(questPmActivity.class));
		ListView list = (ListView) pm.findViewById(R.id.que_pm_list);
		assertEquals(3, list.getAdapter().getCount());
		assertTrue(pm.getIntent().getStringExtra("que_pmlist").startsWith("老王~~13800000003~~120"));

		// the third question of level 1 has a picture: 图片 opens it, downloaded from the server
		game().edit().putInt("stage", 3).commit();
		questFetchActivity f = play(open(questSelectActivity.class, new Intent().putExtra("ordername", "智力挑战")));
		assertEquals(View.VISIBLE, f.findViewById(R.id.que_fetch_img).getVisibility());
		f.findViewById(R.id.que_fetch_img).performClick();
		Intent i = next(questImgActivity.class);
		assertEquals("http://files.example:1986/quest/q103.png", i.getStringExtra("down"));
		final questImgActivity img = open(questImgActivity.class, i);
		final ImageView view = (ImageView) img.findViewById(R.id.que_img);
		assertTrue(waitFor(() -> view.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) view.getDrawable()).getBitmap() != null));
		assertNotNull(((BitmapDrawable) view.getDrawable()).getBitmap());
	}
	/** Job 2: no answer within ten minutes goes to the time-out result. */
	@Test
	public void lateAnswerIsATimeOut() throws Exception {
		questSelectActivity s = enter();
		// a question fetched eleven minutes ago and left open
		QuestDao dao = new QuestDao(s);
		dao.open();
		dao.insertQuest("q101", "中国的首都是哪座城市?", "无图片", "上海", "北京", "广州", "南京", "B",
				System.currentTimeMillis() - 11 * 60 * 1000L, "0", "0");
		dao.close();
		questFetchActivity f = play(s);
		((RadioButton) f.findViewById(R.id.que_fetch_b)).setChecked(true);
		f.findViewById(R.id.que_fetch_upload).performClick();
		Intent i = next(questPanActivity.class);
		assertEquals(2, i.getIntExtra("flag", -1));
		questPanActivity p = open(questPanActivity.class, i);
		assertEquals("对不起，答题超时。谢谢您的参与。", ((TextView) p.findViewById(R.id.que_pan_text)).getText().toString());
	}

	/** Rule: a nickname another player uses is refused; the welcome screen stays. */
	@Test
	public void takenNicknameIsRefused() throws Exception {
		final questwelActivity w = open(questwelActivity.class, new Intent().putExtra("ordername", "智力挑战"));
		assertTrue(waitFor(() -> w.layout1.getVisibility() == View.VISIBLE));
		w.nickEdit.setText("老王");
		w.findViewById(R.id.que_wel_upload).performClick();
		assertTrue(waitFor(() -> "提交昵称失败,请检查网络或稍后重试".equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(!w.isFinishing());
	}

	/** Rule: a wrong answer to the champion's question costs a challenge and leaves the champion. */
	@Test
	public void wrongChallengeKeepsTheChampion() throws Exception {
		questSelectActivity s = enter();
		s.findViewById(R.id.que_select2).performClick();
		questGlActivity g = open(questGlActivity.class, next(questGlActivity.class));
		((EditText) g.findViewById(R.id.que_gl_edittext)).setText("肥皂");
		g.findViewById(R.id.que_gl_up).performClick();
		Intent i = next(questPanActivity.class);
		assertEquals(1, i.getIntExtra("flag", -1));
		assertTrue(waitFor(() -> game().getInt("lei_count", 0) == 6));
		assertTrue(CodeCipher.decode(ServerApi.submitGame("readgl", "")).startsWith("OK|lei$$什么东西越洗越脏?~~1~~老王~~13800000003"));
	}
}
