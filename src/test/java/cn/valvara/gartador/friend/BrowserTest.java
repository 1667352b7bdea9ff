package cn.valvara.gartador.friend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.DialogInterface;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import cn.gartador.chat.StoragePaths;
import cn.valvara.gartador.R;

/**
 * Job 4, the local file browser (fileManeger): browse into a folder, rename a file, search; and
 * the size cap on what it lets a caller pick (the pick itself: OfflineFileTest).
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserTest {

	@Before
	public void start() throws Exception {
		Session.start("13800000001", "111111");
	}

	@After
	public void stop() {
		Session.stop();
	}

	static fileManeger open(String type) throws Exception {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), fileManeger.class).putExtra("KEY_TYPE", type)
				.putExtra("KEY_GroupName", "销售一组").putExtra("KEY_Phone", "13800000002")
				.putExtra("KEY_logname", "李四");
		final fileManeger fm = Robolectric.buildActivity(fileManeger.class, i).setup().get();
		Session.await(() -> !fm.openingDialog.isShowing());
		return fm;
	}

	static String[] names(File[] files) {
		String[] out = new String[files.length];
		for (int i = 0; i < files.length; i++) {
			out[i] = files[i].getName();
		}
		return out;
	}

	@Test
	public void browseRenameAndSearchTheDownloads() throws Exception {
		final File dir = new File(StoragePaths.getGxDir(), "项目");
		dir.mkdirs();
		new File(dir, "纪要.txt").createNewFile();
		new File(dir, "报告.doc").createNewFile();
		final fileManeger fm = open("all");
		assertArrayEquals(new String[] { "项目" }, names(fm.currentFiles));

		fm.onItemClick(null, null, 0, 0);
		Session.await(() -> !fm.openingDialog.isShowing() && fm.currentFiles.length == 2);
		int at = names(fm.currentFiles)[0].equals("纪要.txt") ? 0 : 1;
		android.widget.ListView list = (android.widget.ListView) fm.findViewById(R.id.file_list);
		RenameItemLongClickListener longTap = (RenameItemLongClickListener) list.getOnItemLongClickListener();
		longTap.onItemLongClick(list, null, at, at);
		android.app.AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("纪要.txt", longTap.nameInput.getText().toString());
		longTap.nameInput.setText("会议纪要");
		rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Session.await(() -> new File(dir, "会议纪要.txt").exists());
		assertFalse(new File(dir, "纪要.txt").exists());

		Session.await(() -> !fm.openingDialog.isShowing());
		fm.searchEdit.setText("会议");
		fm.findViewById(R.id.file_sch_ok).performClick();
		Session.await(() -> fm.currentFiles.length == 1);
		assertEquals("会议纪要.txt", fm.currentFiles[0].getName());
	}

	/** Clicks the upload mark of name's row, as the user does to pick it. */
	static void pick(fileManeger fm, String name) {
		android.view.ViewGroup list = (android.view.ViewGroup) fm.findViewById(R.id.file_list);
		fm.fileAdapter.getView(0, null, list); // the rows sort the array first
		int at = java.util.Arrays.asList(names(fm.currentFiles)).indexOf(name);
		fm.fileAdapter.getView(at, null, list).findViewById(R.id.file_upload).performClick();
	}

	@Test
	public void fileOverTenMegabytesIsRefused() throws Exception {
		Session.file("录像.doc", 10 * 1024 * 1024 + 1);
		fileManeger fm = open("offline");
		pick(fm, "录像.doc");
		assertEquals("上传的文件超过10M", ShadowToast.getTextOfLatestToast());
		assertFalse(fm.isFinishing());
		assertEquals("", fm.getSharedPreferences("offline_up", 0).getString("path", ""));
	}
}
