/*
 * Fetches the member list for the activity's group on a worker thread, decodes it and stores it in
 * AppConfig as the channel name. A null reply or any exception stores "timeout" instead.
 * BuildMemberListRunnable is posted in every case and reads the result back from AppConfig.
 */
package cn.valvara.gartador.member;

import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

final class LoadMemberListThread extends Thread {

	LoadMemberListThread(GroupActivity grouptitle) {
		activity = grouptitle;
	}

	@Override
	public final void run() {
		// Thread.run does nothing here, since this thread was built without a Runnable.
		super.run();
		try {
			response = ServerApi.getUser(activity.groupName);
			AppConfig.addTraffic(
					activity.getApplicationContext(), 0.416f);
			// A null response is stored as "timeout", so an earlier channel name is not read.
			if (response != null) {
				response = CodeCipher.decode(this.response);
				AppConfig.setChannelName(response);
			} else {
				AppConfig.setChannelName("timeout");
			}
		} catch (Exception e) {
			AppConfig.setChannelName("timeout");
		}
        // 在UI线程中构建成员列表
		activity.handler.post(new BuildMemberListRunnable(this));
	}

    String response;

	final GroupActivity activity;


}
