package cn.valvara.gartador.friend;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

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

import cn.valvara.gartador.R;
import cn.valvara.gartador.util.AppConfig;
import stubs.server.FilePages;
import stubs.server.StandInServer;

/**
 * Job 1, the company disk (CSActivity on the public team 全公司, whose managers are the teams'
 * managers): the list by type tab, a manager's new folder, an upload with an access list.
 */
@RunWith(RobolectricTestRunner.class)
public class CsDiskTest {

	@Before
	public void start() throws Exception {
		Session.start("13800000001", "111111");
		FilePages.add(StandInServer.state(), "全公司", "13800000002", "报价单.doc", new byte[2048], "", "");
	}

	@After
	public void stop() {
		Session.stop();
	}

	static ActivityController<CSActivity> open() throws Exception {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), CSActivity.class).putExtra("team", "全公司");
		final ActivityController<CSActivity> c = Robolectric.buildActivity(CSActivity.class, i).setup();
		Session.await(() -> c.get().statList != null && ((android.widget.TextView) c.get().findViewById(R.id.cs_main_text1)).getText().toString().equals("1"));
		return c;
	}

	@Test
	public void managerCreatesAFolderOnTheDocumentTab() throws Exception {
		final CSActivity cs = open().get();
		assertEquals(View.VISIBLE, cs.headerButton.getVisibility());

		cs.headerButton.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		cs.folderNameInput.setText("合同");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		Session.await(() -> cs.folderList.equals("合同@doc"));
	}

	@Test
	public void memberIsNotOfferedTheNewFolderButton() throws Exception {
		Session.as("13800000002", "222222");
		assertEquals(View.GONE, open().get().headerButton.getVisibility());
	}

	@Test
	public void uploadKeepsTheAccessList() throws Exception {
		final ActivityController<CSActivity> c = open();
		File pick = Session.file("周报.txt", 300);
		// what fileManeger (KEY_TYPE cs) leaves after the member choice
		RuntimeEnvironment.getApplication().getSharedPreferences("csup_" + AppConfig.getUserId(), 0).edit()
				.putString("team", "全公司").putString("path", pick.getPath()).putString("name", pick.getName())
				.putString("can", "13800000001,13800000002,").commit();
		c.pause().stop().restart().start().resume();

		final List<FilePages.FileRec> files = FilePages.files(StandInServer.state());
		Session.await(() -> files.size() == 2);
		FilePages.FileRec up = files.get(1);
		assertEquals("周报.txt", up.name);
		assertEquals("全公司", up.team);
		assertEquals("13800000001,13800000002,", up.can);
		// the service's success notice clears the pick
		Session.await(() -> c.get().getSharedPreferences("csup_" + AppConfig.getUserId(), 0).getString("path", "")
				.equals("无"));
	}
}
