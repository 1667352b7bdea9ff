/*
 * Fetches one group's details off the UI thread for the listener that started it. It takes the
 * tapped entry from the activity's display list and queries the server. Its UI work goes back
 * through the activity's handler: on an OK reply it closes the progress dialog and opens
 * LinShiActivity; on a timeout reply, an error reply or any exception it closes the dialog and
 * shows the timeout toast.
 */
package cn.gartador.chat;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.valvara.gartador.member.LinShiActivity;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

final class ChatFetchThread extends Thread {
	private final int position;

	final GroupMembersClickListener owner;

	String result;

	/**
	 * Starts true and is cleared once a reply has been parsed or the fetch has failed.
	 */
	boolean loading = true;

	ChatFetchThread(GroupMembersClickListener groupMembersClickListener,
			int position) {
		owner = groupMembersClickListener;
		this.position = position;
	}

	@Override
	public void run() {
		try {
			owner.parent.entry = owner.parent.activity.memberDisplayList
					.get(position); // 获取文本显示

			int index = owner.parent.entry.indexOf("{");// 获取文本中{的位置
			// The group id is all text before the first "{", so "12{x}" gives "12"; with no brace,
			// indexOf gives -1, substring throws, and the catch shows the timeout toast.
			String G_ID = owner.parent.entry.substring(0, index); // 截取{前面的部分

			result = CodeCipher.decode(ServerApi.fetchGroup(
					owner.parent.activity.chatId, G_ID));
			AppConfig.addTraffic(
					owner.parent.activity.getApplicationContext(), 0.416f);

			Log.i("TAG", "result__________________" + result);
			if (result.equals("timeout") || result.startsWith("ERROR")) { // 服务器超时或出错
				owner.parent.activity.uiHandler
						.post(new TimeoutToastTask(this));
			} else {
				// A reply such as "OK|abc" splits into ["OK", "abc"], and the second part is
				// passed on as KEY_MGroupIM.
				String split[] = result.split("\\|"); // 用管道来分隔字符串
				if (result != null) {
					AppConfig.setChannelName(result);
					loading = false;
					if (split[0].equals("OK")) {

						// Dialog work is posted to the activity's handler instead of being done on
						// this background thread.
						owner.parent.activity.uiHandler
								.post(new DismissProgressTask(this));

						String im = split[1];
						Bundle bundle = new Bundle();
						bundle.putString("KEY_GroupName",
								owner.parent.activity.chatId);
						bundle.putString("KEY_MGroupIM", im);
						bundle.putString("KEY_MGtitle", G_ID);
						Intent i = new Intent();
						i.setClass(owner.parent.activity, LinShiActivity.class);
						i.putExtras(bundle);
						owner.parent.activity.startActivity(i);
					}
				}
			}
		} catch (Exception e) {
			// Any failure ends the load; the UI handler closes the dialog and shows a message.
			Log.e("TAG", "group fetch failed", e);
			loading = false;
			owner.parent.activity.uiHandler.post(new TimeoutToastTask(this));
		}
	}
}
