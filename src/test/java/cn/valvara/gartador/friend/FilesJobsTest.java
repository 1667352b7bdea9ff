package cn.valvara.gartador.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.gartador.chat.StoragePaths;
import cn.valvara.gartador.Device;
import cn.valvara.gartador.main.MCActivity;
import stubs.server.FilePages;
import stubs.server.StandInServer;
import stubs.server.State;

/**
 * The file jobs from WelcomeActivity. 张三 (13800000001), in the company's public team 全公司, gets the office tab's
 * team screens: 企业网盘 (the company disk) and 文件传送 for the team; 赵六 (13800000004, out of it) gets its
 * personal ones: 企业网盘 as the team share, 文件传送 to one member. 个人网盘 and the file browser for both.
 */
@RunWith(RobolectricTestRunner.class)
public class FilesJobsTest {
	private Device device;
	private List<FilePages.FileRec> files;

	@Before
	public void setUp() throws Exception {
		StandInServer.start();
		StandInServer.reset();
		files = FilePages.files(StandInServer.state());
	}

	private void login(String phone, String password) throws Exception {
		device = new Device().login(phone, password);
		assertEquals(MCActivity.class, device.top().getClass());
	}

	@After
	public void tearDown() {
		StandInServer.stop();
	}

	/** Job 1: 张三's 企业网盘, the company disk of 全公司: a new folder, an upload for 李四 only. */
	@Test
	public void teamDiskNewFolderAndUploadWithAccessList() throws Exception {
		FilePages.add(StandInServer.state(), "全公司", "13800000002", "报价单.doc", new byte[2048], "", "");
		Session.file("周报.txt", 300);
		login("13800000001", "111111");
		device.run("click 办公", "row morex_tree 共享文件上传", "wait 报价单.doc");

		device.run("click header_btn", "field 1 合同", "dialog 确定")
				.until(() -> "合同@doc".equals(((CSActivity) device.top()).folderList));

		device.run("click cs_main_dbtn1", "rowclick file_list 周报.txt file_upload", "click file_mem", "row team_list 李四",
				"dialog 确定");
		device.until(() -> files.size() == 2);
		assertEquals("周报.txt", files.get(1).name);
		assertEquals("13800000001,13800000002,", files.get(1).can);
		// the upload's progress dialog closes when it is done
		device.until(() -> !device.texts().contains("正在上传"));
	}

	/** Job 2: 个人网盘: upload from the browser, the list on coming back, download, delete. */
	@Test
	public void personalDiskUploadDownloadDelete() throws Exception {
		Session.file("日程.txt", 500);
		login("13800000001", "111111");
		// the upload's toast, then its progress dialog closes
		device.run("click 办公", "row morex_tree 个人文件上传", "click grb_main_dbtn1",
				"rowclick file_list 日程.txt file_upload", "wait 上传日程.txt成功,请重新获取列表刷新", "wait grb_main_list");
		assertEquals(1, files.size());
		assertEquals(FilePages.PERSONAL, files.get(0).team);

		final File got = new File(StoragePaths.getGxDir(), "日程.txt");
		device.run("back", "row morex_tree 个人文件上传", "row grb_main_list 日程.txt", "dialog 下载");
		device.until(() -> got.length() == 500);
		device.run("longrow grb_main_list 日程.txt", "dialog 确定");
		device.until(() -> files.isEmpty());
	}

	/** Job 3: 赵六's 企业网盘, the team share: a category's files, download, delete, upload. */
	@Test
	public void teamShareDownloadDeleteUpload() throws Exception {
		FilePages.add(StandInServer.state(), "销售一组", "13800000004", "方案.doc", "第一版".getBytes("UTF-8"), "", "");
		Session.file("周报.txt", 300);
		login("13800000004", "444444");
		device.run("click 办公", "row morex_tree 共享文件上传", "rowclick friend_list 0 fri_item_img2",
				"row frienddown_list 方案.doc", "dialog 下载");
		final File got = new File(StoragePaths.getGxDir(), "方案.doc");
		device.until(() -> got.length() == "第一版".getBytes("UTF-8").length);

		device.run("longrow frienddown_list 方案.doc", "dialog 确定");
		device.until(() -> files.isEmpty());
		device.run("back", "click friend_upload", "rowclick file_list 周报.txt file_upload");
		device.until(() -> files.size() == 1);
		assertEquals("销售一组", files.get(0).team);
	}

	/** Job 3, 全部文件 tab: 赵六 deletes his own file of 研发组 while 销售一组 is the team on screen. */
	@Test
	public void teamShareAllFilesDeletesOwnFileOfAnotherTeam() throws Exception {
		FilePages.add(StandInServer.state(), "研发组", "13800000004", "规划.doc", new byte[100], "", "");
		login("13800000004", "444444");
		device.run("click 办公", "row morex_tree 共享文件上传", "click friend_all", "rowclick friend_list 0 fri_item_img2",
				"longrow frienddown_list 规划.doc", "dialog 确定");
		device.until(() -> files.isEmpty());
	}

	/** Job 4: the browser from the team share's 本地: into a folder, open a file, rename, search. */
	@Test
	public void browserOpensRenamesAndSearches() throws Exception {
		File dir = new File(StoragePaths.getGxDir(), "项目");
		dir.mkdirs();
		new File(dir, "纪要.txt").createNewFile();
		new File(dir, "报告.doc").createNewFile();
		login("13800000004", "444444");
		device.run("click 办公", "row morex_tree 共享文件上传", "click friend_local", "row file_list 项目",
				"row file_list 报告.doc");
		assertEquals(android.content.Intent.ACTION_VIEW,
				org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
						.getNextStartedActivity().getAction());

		device.run("longrow file_list 纪要.txt", "type fm_rename 会议纪要", "dialog 确定", "wait 会议纪要.txt");
		assertTrue(new File(dir, "会议纪要.txt").exists());
		assertFalse(new File(dir, "纪要.txt").exists());

		device.run("click header_btn", "type file_sch_edit 会议", "click file_sch_ok")
				.until(() -> !device.texts().contains("报告.doc"));
		assertTrue(device.texts().contains("[会议纪要.txt]"));
		// each search filters the whole folder: a third, empty one shows both files again
		device.run("click header_btn", "type file_sch_edit 报告", "click file_sch_ok")
				.until(() -> device.texts().contains("[报告.doc]"));
		device.run("click header_btn", "type file_sch_edit", "click file_sch_ok")
				.until(() -> device.texts().contains("[会议纪要.txt]") && device.texts().contains("[报告.doc]"));
	}

	/**
	 * Job 5: 文件传送, 赵六's (a team, a member) then, after logging out, 张三's for 全公司 (a member): a file from the
	 * browser; each send leaves it on the server and tells 李四.
	 */
	@Test
	public void offlineFileToOneMember() throws Exception {
		Session.file("合同.doc", 1000);
		login("13800000004", "444444");
		device.run("click 办公", "row morex_tree 传送最大6M", "click offline_sp", "row team_list 销售一组", "click tg_lay4_sp",
				"row team_list 李四", "click offline_getfile", "rowclick file_list 合同.doc file_upload", "click offline_upload");
		device.until(() -> FilePages.offline(StandInServer.state()).size() == 1);
		assertEquals("合同.doc", FilePages.offline(StandInServer.state()).get(0)[1]);
		final List<State.Msg> inbox = StandInServer.state().members.get("13800000002").inbox;
		device.until(() -> !inbox.isEmpty());
		assertTrue(inbox.get(0).record(), inbox.get(0).record().contains("合同.doc"));
		// the sender's progress reaches the end
		device.until(() -> device.texts().contains("[发送完成]"));

		device.run("back", "back", "click mc_logout", "dialog 确定", "type phoneNumber 13800000001", "type password 111111",
				"click lg_login", "click 办公", "row morex_tree 传送最大6M", "click tg_lay4_sp", "row team_list 李四",
				"click offline_getfile", "rowclick file_list 合同.doc file_upload", "click offline_upload");
		assertEquals(cn.gartador.more.cofflinefileActivity.class, device.top().getClass());
		device.until(() -> FilePages.offline(StandInServer.state()).size() == 2);
		device.until(() -> inbox.size() == 2);
		assertTrue(inbox.get(1).record(), inbox.get(1).record().contains("合同.doc"));
		device.until(() -> device.texts().contains("[发送完成]"));
	}
}
