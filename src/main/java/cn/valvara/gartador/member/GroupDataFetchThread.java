/*
 * Background thread that asks the server for the group's member data, decodes the reply and stores
 * it with AppConfig.setChannelName. It then posts a GroupDataParser to the activity's handler,
 * which reads the stored value. A null reply or any exception stores "timeout" instead, which the
 * parser checks for.
 */
package cn.valvara.gartador.member;

import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

/**
 * 查询group人员
 */
final class GroupDataFetchThread extends Thread{
	
	String result;
	final LinShiActivity activity;
	
	GroupDataFetchThread(LinShiActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		super.run();

		try {
			String mResult = ServerApi.getUserInfoEx(activity.groupName);
			this.result = mResult;

			// A null reply is stored as "timeout", so the parser does not read an earlier
			// channel name.
			if (mResult != null) {
				this.result = CodeCipher.decode(this.result);
				AppConfig.setChannelName(this.result);
			} else {
				AppConfig.setChannelName("timeout");
			}
			AppConfig.addTraffic(
					activity.getApplicationContext(), 0.416F);
		} catch (Exception e) {
			String out = "timeout";
			AppConfig.setChannelName(out);
		}

		activity.handlerS.post(new GroupDataParser(this));
	}


}
