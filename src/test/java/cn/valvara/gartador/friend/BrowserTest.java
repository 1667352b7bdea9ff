package cn.valvara.gartador.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import cn.valvara.gartador.R;

/**
 * The local file browser (fileManeger): the size cap and the network check on what it lets a
 * caller pick, the search and opening a file (the job itself: FilesJobsTest).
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

	/** Leaving the browser lets go of the message service it bound. */
	@Test
	public void closingTheBrowserUnbindsTheService() throws Exception {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), fileManeger.class).putExtra("KEY_TYPE", "offline")
				.putExtra("KEY_GroupName", "销售一组").putExtra("KEY_Phone", "13800000002");
		ActivityController<fileManeger> c = Robolectric.buildActivity(fileManeger.class, i).setup();
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		int bound = app.getBoundServiceConnections().size();
		c.pause().stop().destroy();
		assertEquals(bound - 1, app.getBoundServiceConnections().size());
	}

	/** A phone with no mobile radio, on Wi-Fi, hands the picked file over. */
	@Test
	public void aPhoneWithoutMobileNetworkPicksOverWifi() throws Exception {
		File f = Session.file("报告.doc", 100);
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		final fileManeger fm = open("offline");
		pick(fm, "报告.doc");
		Session.await(fm::isFinishing);
		assertEquals(f.getPath(), fm.getSharedPreferences("offline_up", 0).getString("path", ""));
	}

	/** While a search runs the list's adapter keeps the rows the list was told of; then it shows the found ones. */
	@Test
	public void aSearchChangesTheRowsOnlyWhenTheListIsTold() throws Exception {
		Session.file("甲.txt", 10);
		Session.file("乙.txt", 10);
		final fileManeger fm = open("offline");
		ListView list = (ListView) fm.findViewById(R.id.file_list);
		fm.findViewById(R.id.header_btn).performClick();
		fm.searchEdit.setText("甲");
		fm.findViewById(R.id.file_sch_ok).performClick();
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t instanceof SearchWorkerThread) {
				t.join(cn.valvara.gartador.Device.PATIENCE);
			}
		}
		// the worker is done, its post not yet run: the adapter still holds what the list was told
		assertEquals(list.getCount(), fm.fileAdapter.getCount());
		Session.await(() -> !fm.progressDialog.isShowing());
		assertEquals(1, list.getCount());
		assertEquals("甲.txt", fm.currentFiles[0].getName());
	}

	/** A text or office file that no app on the phone opens says so, and the browser stays. */
	@Test
	public void aFileWithNoViewerSaysSo() throws Exception {
		Session.file("说明.txt", 10);
		Session.file("报告.doc", 10);
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		fileManeger fm = open("offline");
		ListView list = (ListView) fm.findViewById(R.id.file_list);
		for (String name : new String[] { "说明.txt", "报告.doc" }) {
			ShadowToast.reset();
			int at = java.util.Arrays.asList(names(fm.currentFiles)).indexOf(name);
			fm.onItemClick(list, null, at, at);
			assertEquals("打开文件失败", ShadowToast.getTextOfLatestToast());
		}
		assertFalse(fm.isFinishing());
	}
}
