package cn.valvara.gartador.friend;

import static org.junit.Assert.assertEquals;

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


import cn.valvara.gartador.R;
import stubs.server.FilePages;
import stubs.server.StandInServer;

/**
 * The company disk (CSActivity on the public team 全公司, whose managers are the teams' managers):
 * only a manager is offered the new-folder button (the job itself: FilesJobsTest).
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
	public void memberIsNotOfferedTheNewFolderButton() throws Exception {
		Session.as("13800000002", "222222");
		assertEquals(View.GONE, open().get().headerButton.getVisibility());
	}

	/** A file in the team's last folder, 报价, is offered the root, and moved there keeps its name. */
	@Test
	public void fileMovedFromTheLastFolderToTheRootKeepsItsName() throws Exception {
		cn.valvara.gartador.net.ServerApi.addFolder("全公司", "报价");
		final FilePages.FileRec f = FilePages.files(StandInServer.state()).get(0);
		f.folder = "报价";
		final CSActivity a = open().get();
		CSActivity.showMoveFolderPicker(a, (String) a.statList.get(0));
		assertEquals(java.util.Arrays.asList("根目录"), a.folderNames);
		a.folderListView.performItemClick(null, 0, 0);
		Session.await(() -> f.folder.isEmpty() && ((String) a.statList.get(0)).matches("报价单\\.doc~~.*~~"));
	}
}
