package cn.valvara.gartador.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.gartador.chat.StoragePaths;
import cn.valvara.gartador.R;
import cn.valvara.gartador.model.ChannelInfo;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import stubs.server.StandInServer;

/**
 * My card inside a team and the team's permission options, the team's
 * media by type, and the public-account feeds.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamJobsTest {

	@Before
	public void login() throws Exception {
		StandInServer.start();
		StandInServer.reset();
		AppConfig.setSysAddress("device-1");
		AppConfig.setUserId("13800000001");
		AppConfig.setProvince("111111");
		AppConfig.setUserRole(CodeCipher.encode("13800000001"));
		AppConfig.setPhoneNumber(CodeCipher.encode("111111"));
		AppConfig.setCity("销售一组#研发组");
		AppConfig.setIdenCode("1#1#");
		AppConfig.setMember(new ChannelInfo("0", "掌上社区", "无"));
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
		Shadows.shadowOf(cm).setActiveNetworkInfo(wifi);
	}

	@After
	public void stop() {
		StandInServer.stop();
	}

	static TeamActivity openTeam() throws Exception {
		final TeamActivity t = QuizGameTest.open(TeamActivity.class, new Intent().putExtra("KEY_GroupName", "销售一组"));
		assertTrue(QuizGameTest.waitFor(() -> t.memberInfo != null && !t.progressDialog.isShowing()));
		return t;
	}

	/** Job 3: my card in 销售一组 saved and read back; then the team's permission flags set. */
	@Test
	public void teamCardIsSavedAndPermissionsSet() throws Exception {
		final TeamActivity t = openTeam();
		t.selfNameInput.setText("张三丰");
		t.selfJobInput.setText("组长");
		t.selfAddressInput.setText("南京");
		t.selfSignInput.setText("天道酬勤");
		t.selfScoreInput.setText("十年销售");
		t.selfBirthInput.setText("1980-5-1");
		t.findViewById(R.id.header_btn).performClick();
		assertTrue(QuizGameTest.waitFor(() -> t.isFinishing()));
		assertEquals("张三丰|十年销售|0|组长|1980-5-1|南京|天道酬勤", StandInServer.state().teams.get("销售一组").card);

		TeamActivity t2 = openTeam();
		assertEquals("张三丰", t2.selfNameInput.getText().toString());
		assertEquals("天道酬勤", t2.selfSignInput.getText().toString());

		t2.findViewById(R.id.team_post).performClick();
		Intent i = QuizGameTest.next(TeamOpActivity.class);
		assertEquals("销售一组", i.getStringExtra("UserAccName"));
		final TeamOpActivity op = QuizGameTest.open(TeamOpActivity.class, i);
		final ListView list = (ListView) op.findViewById(R.id.teamop_list);
		assertTrue(QuizGameTest.waitFor(() -> list.getAdapter() != null));
		View row = list.getAdapter().getView(0, null, list);
		row.findViewById(R.id.op_to).performClick();
		op.findViewById(R.id.header_btn).performClick();
		assertTrue(QuizGameTest.waitFor(() -> "1,0,".equals(StandInServer.state().teams.get("销售一组").groupref)));
	}

	static void file(File dir, String name, int size) throws Exception {
		FileOutputStream out = new FileOutputStream(new File(dir, name));
		out.write(new byte[size]);
		out.close();
	}

	/** Job 4: the team's folder is sorted into pictures, voices and videos; a type lists its files. */
	@Test
	public void teamMediaIsFoundByType() throws Exception {
		File dir = StoragePaths.getImageDir("销售一组");
		dir.mkdirs();
		String li = CodeCipher.encodeHexOrNull("李四");
		file(dir, li + "_1mid.jpg", 2048);
		file(dir, li + "_2mid.jpg", 2048);
		file(dir, li + "_3.amr", 4096);
		file(dir, li + "_4.mp4", 8192);
		file(dir, li + "_5mid.jpg", 100); // too small: not a finished file
		final TeamGetStyleActivity g = QuizGameTest.open(TeamGetStyleActivity.class,
				new Intent().putExtra("ordername", "团队风采").putExtra("team", "销售一组"));
		assertTrue(QuizGameTest.waitFor(() -> g.contentLayout.getVisibility() == View.VISIBLE));
		ListView types = g.styleList;
		assertEquals("图片(2)", ((TextView) types.getAdapter().getView(0, null, types).findViewById(R.id.tgs_item_text)).getText().toString());
		assertEquals("语音(1)", ((TextView) types.getAdapter().getView(1, null, types).findViewById(R.id.tgs_item_text)).getText().toString());
		assertEquals("视频(1)", ((TextView) types.getAdapter().getView(2, null, types).findViewById(R.id.tgs_item_text)).getText().toString());

		types.performItemClick(null, 0, 0);
		Intent i = QuizGameTest.next(TeamStyleActivity.class);
		TeamStyleActivity ts = QuizGameTest.open(TeamStyleActivity.class, i);
		ListView files = (ListView) ts.findViewById(R.id.ts_list);
		assertEquals(2, files.getAdapter().getCount());
		assertEquals("李四", ((TextView) files.getAdapter().getView(0, null, files).findViewById(R.id.ts_item_text)).getText().toString());
		files.performItemClick(null, 1, 1);
		Intent view = shadowOf(ts).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("image/*", view.getType());
		assertTrue(view.getData().getPath().endsWith("_2mid.jpg") || view.getData().getPath().endsWith("_1mid.jpg"));
	}

	/** Job 5: public-account feeds, all then by tab; asked again, only newer posts come. */
	@Test
	public void publicFeedsLoadIncrementallyByTab() throws Exception {
		final WXActivity w = QuizGameTest.open(WXActivity.class, new Intent());
		assertTrue(QuizGameTest.waitFor(() -> w.items.size() == 4));
		assertTrue(w.items.get(0).startsWith("4~~text~~新品发布会下周举行"));
		assertEquals("4", RuntimeEnvironment.getApplication().getSharedPreferences("wx_13800000001", Context.MODE_PRIVATE)
				.getString("wxmax", ""));
		w.findViewById(R.id.wx_btn2).performClick();
		assertTrue(QuizGameTest.waitFor(() -> w.items.size() == 2));
		w.findViewById(R.id.wx_btn3).performClick();
		assertTrue(QuizGameTest.waitFor(() -> w.items.size() == 1 && w.items.get(0).contains("~~image~~")));

		WXActivity.fetchMessages(w);
		String all = RuntimeEnvironment.getApplication().getSharedPreferences("wx_13800000001", Context.MODE_PRIVATE)
				.getString("allcon", "");
		assertEquals(4, all.split("\\$\\$").length);
	}
}
