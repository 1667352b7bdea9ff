package cn.gartador.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;
import cn.valvara.gartador.service.ReceiveMessage;
import stubs.server.StandInServer;

/** The conversation's 异地登陆 dialog: its OK stops the 60 s watch and goes back to login. */
@RunWith(RobolectricTestRunner.class)
public class ChatRemoteLoginTest {

	ReceiveMessage service;

	@Before
	public void login() throws Exception {
		StandInServer.start();
		StandInServer.reset();
		ChatTextTest.as("13800000001", "111111");
		Application app = RuntimeEnvironment.getApplication();
		service = Robolectric.buildService(ReceiveMessage.class).create().get();
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ReceiveMessage.class),
				service.onBind(new Intent()));
	}

	@After
	public void stop() {
		service.onDestroy();
		StandInServer.stop();
	}

	@Test
	public void okOnTheRemoteLoginDialogOpensLogin() {
		ChatActivity a = ChatJobsTest.open("销售一组", "李四", "13800000002", "0");
		RuntimeEnvironment.getApplication()
				.sendBroadcast(new Intent("com.android.flypigeon.hasMsgUpdated").putExtra("err", "ERROR"));
		ShadowLooper.idleMainLooper();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("异地登陆", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(ActivityNames.loginActivity, shadowOf(a).getNextStartedActivity().getAction());
		assertTrue(a.isFinishing());
	}
}
