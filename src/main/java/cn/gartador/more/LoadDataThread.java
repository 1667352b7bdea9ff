/*
 * Background thread that fetches data for the group name shown in groupSelector and decodes it
 * with CodeCipher. It then adds 0.416 through AppConfig.addTraffic and posts a timeout, result or
 * error task to the UI handler.
 */
package cn.gartador.more;

import android.util.Log;

import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

final class LoadDataThread extends Thread {

	final tgActivity activity;

	LoadDataThread(tgActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			String s = this.activity.groupSelector.getText().toString();

			String serStr = CodeCipher.decode(ServerApi.fetchTimerMessages(s));
			AppConfig.addTraffic(
					this.activity.getApplicationContext(), 0.416F);
			Log.d("test", "加载:" + serStr);
			// Only the exact reply "timeout" goes to DataTimeoutTask; every other reply goes to
			// DataResultTask for parsing.
			if (serStr.equals("timeout"))
				this.activity.uiHandler.post(new DataTimeoutTask(this));
			else
				this.activity.uiHandler.post(new DataResultTask(this, serStr));
		} catch (Exception e) {
			// An exception from the fetch, the decode or the traffic call posts DataErrorTask
			// instead.
			this.activity.uiHandler.post(new DataErrorTask(this));
		}
	}
}
