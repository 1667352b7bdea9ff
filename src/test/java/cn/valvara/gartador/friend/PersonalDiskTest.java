package cn.valvara.gartador.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.List;

import cn.valvara.gartador.util.AppConfig;
import stubs.server.FilePages;
import stubs.server.StandInServer;

/**
 * Job 2, the personal disk (GRBackActivity, More item 2): a file uploaded from the browser's pick
 * lands in the member's own disk (team JustForSystem on the server), shows on the document tab,
 * and a long tap deletes it.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalDiskTest {

	@Before
	public void start() throws Exception {
		Session.start("13800000001", "111111");
	}

	@After
	public void stop() {
		Session.stop();
	}

	static ActivityController<GRBackActivity> open() throws Exception {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), GRBackActivity.class);
		final ActivityController<GRBackActivity> c = Robolectric.buildActivity(GRBackActivity.class, i).setup();
		Session.await(() -> c.get().itemList != null);
		return c;
	}

	@Test
	public void uploadListThenDeleteOwnFile() throws Exception {
		ActivityController<GRBackActivity> c = open();
		File pick = Session.file("日程.txt", 500);
		// what fileManeger (KEY_TYPE grb) leaves for the screen
		RuntimeEnvironment.getApplication().getSharedPreferences("grbup_" + AppConfig.getUserId(), 0).edit()
				.putString("path", pick.getPath()).putString("name", pick.getName()).commit();
		c.pause().stop().restart().start().resume();

		final List<FilePages.FileRec> files = FilePages.files(StandInServer.state());
		Session.await(() -> files.size() == 1);
		assertEquals(FilePages.PERSONAL, files.get(0).team);
		assertEquals("13800000001", files.get(0).owner);
		// the service's success notice clears the pick
		final ActivityController<GRBackActivity> first = c;
		Session.await(() -> first.get().getSharedPreferences("grbup_" + AppConfig.getUserId(), 0)
				.getString("path", "").equals("无"));

		final GRBackActivity again = open().get();
		Session.await(() -> again.subItems != null && again.subItems.size() == 1);
		assertTrue(((String) again.subItems.get(0)).startsWith("日程.txt~~"));

		again.listView.getOnItemLongClickListener().onItemLongClick(again.listView, null, 0, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Session.await(() -> files.isEmpty());
	}
}
