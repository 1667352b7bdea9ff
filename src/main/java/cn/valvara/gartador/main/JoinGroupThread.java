/*
 * Joins a group off the UI thread. It reads the clicked item from the activity's current list and
 * parses a title and number from it, then asks the server for that group and decodes the reply. On
 * an "OK|name" reply it posts DismissDialogTask2 and opens LinShiActivity with the number, name
 * and title. A "timeout" reply, an "ERROR" reply and any exception post a TimeoutToastTask to the
 * activity's handler instead.
 */
package cn.valvara.gartador.main;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.valvara.gartador.member.LinShiActivity;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import cn.valvara.gartador.net.ServerApi;

final class JoinGroupThread extends Thread {
	final JoinGroupListener listener;
	
	String result;
	
	// 选择的位置
	private final int position;
	
	boolean running = true;
	
	JoinGroupThread(JoinGroupListener listener,int position){
		this.listener = listener;
		this.position = position;
	}
	
	public final void run() {
		try {
			String item = (String) listener.adapter.activity.currentItems.get(position);
			// Example: "1###A(88)" gives title "A" (between "###" and "(") and numString "88"
			// (inside the brackets).
			int a = item.indexOf("(");
			int b = item.indexOf(")");
			String prefix = item.substring(0, a);
			String title = prefix.split("###")[1];
			String numString = item.substring(a + 1, b);
			result = CodeCipher.decode(ServerApi
					.fetchGroup(numString, title));
			// Each fetch that returns adds 0.416 to the traffic count in AppConfig, before the
			// reply is checked; a fetch that throws adds nothing.
			AppConfig.addTraffic(listener.adapter.activity.getApplicationContext(), 0.416f);
			Log.d("TAG", "result__________________" + result);
			if (result.equals("timeout") || result.startsWith("ERROR")) {
				listener.adapter.activity.uiHandler
						.post(new TimeoutToastTask(this));
			} else {
				String[] params = result.split("\\|");
				if (result != null) {
					AppConfig.setChannelName(result);
					running = false;
					if (params[0].equals("OK")) {
						listener.adapter.activity.uiHandler
								.post(new DismissDialogTask2(this));
						// Example: the reply "OK|G1" splits into "OK" and "G1", so "G1" is sent as
						// KEY_MGroupIM while numString goes as KEY_GroupName.
						String groupName = params[1];

						Bundle bundle = new Bundle();
						bundle.putString(
								"KEY_GroupName", numString);
						bundle.putString("KEY_MGroupIM",
								groupName);
						bundle.putString("KEY_MGtitle",title);

						Intent intent = new Intent();
						intent.setClass(listener.adapter.activity
								, LinShiActivity.class);
						intent.putExtras(bundle);
						listener.adapter.activity.startActivity(intent);
					}
				}
			}

		} catch (Exception e) {
			// Any exception, including a malformed item, ends the thread with the timeout toast.
			running = false;
			listener.adapter.activity.uiHandler
					.post(new TimeoutToastTask(this));
		}
	}
	
}
