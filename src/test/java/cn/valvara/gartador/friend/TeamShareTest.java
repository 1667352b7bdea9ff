package cn.valvara.gartador.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.List;

import cn.gartador.chat.StoragePaths;
import cn.valvara.gartador.R;
import cn.valvara.gartador.util.AppConfig;
import stubs.server.FilePages;
import stubs.server.StandInServer;

/**
 * Job 3, the team share (FriendActivityback with the login's team list, as the More list starts
 * it): the categories of a team, a category's files (FrienddownActivityback), a download through
 * the service into the share folder, a delete by the uploader.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamShareTest {

	@Before
	public void start() throws Exception {
		Session.start("13800000002", "222222");
		FilePages.add(StandInServer.state(), "销售一组", "13800000002", "方案.doc", "第一版".getBytes("UTF-8"), "", "");
		FilePages.add(StandInServer.state(), "研发组", "13800000003", "接口.doc", new byte[10], "", "");
	}

	@After
	public void stop() {
		Session.stop();
	}

	@Test
	public void openTheTeamsDocumentsDownloadOneAndDeleteIt() throws Exception {
		Intent start = new Intent(RuntimeEnvironment.getApplication(), FriendActivityback.class)
				.putExtra("KEY_GroupList", AppConfig.getCity());
		final FriendActivityback share = Robolectric.buildActivity(FriendActivityback.class, start).setup().get();
		Session.await(() -> share.adapter != null && share.friendList.size() >= 7);
		assertEquals("销售一组", share.downList.getText().toString());

		View row = share.adapter.getView(0, null, share.flistView);
		assertEquals("1", ((TextView) row.findViewById(R.id.fri_item_tv2)).getText().toString());
		row.findViewById(R.id.fri_item_img2).performClick();
		Intent next = shadowOf(share).getNextStartedActivity();
		assertEquals("文档", next.getStringExtra("type"));

		final FrienddownActivityback down = Robolectric.buildActivity(FrienddownActivityback.class, next).setup()
				.get();
		Session.await(() -> down.service != null);
		assertEquals(1, down.items.size());
		down.openOrOffer(0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		final File got = new File(StoragePaths.getGxDir(), "方案.doc");
		Session.await(() -> got.length() == "第一版".getBytes("UTF-8").length);

		final List<FilePages.FileRec> files = FilePages.files(StandInServer.state());
		View list = down.findViewById(R.id.frienddown_list);
		((android.widget.ListView) list).getOnItemLongClickListener().onItemLongClick(null, null, 0, 0);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Session.await(() -> files.size() == 1);
		assertTrue(files.get(0).name.equals("接口.doc"));
	}
}
