/*
 * Fetches group data for the activity's memberName and parentGroup off the UI thread, adds a fixed
 * traffic amount and decodes the reply with CodeCipher. An "OK|x" reply dismisses the progress
 * dialog and opens AddActivity with x and both names. Any other reply that is not "timeout" shows
 * GroupListErrorToast. A "timeout" reply, or any exception, dismisses the dialog and shows
 * ConnectTimeoutToast2. Toasts and the dismiss are posted to uiHandler, while startActivity is
 * called from this thread.
 */
package cn.valvara.gartador.main;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.valvara.gartador.member.AddActivity;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

final class GroupJoinThread extends Thread {
	final MCActivity activity;

	GroupJoinThread(MCActivity mCActivity) {
		this.activity = mCActivity;
	}

	@Override
	public final void run() {
		try {
			String ret = ServerApi.fetchGroup(this.activity.memberName,
					this.activity.parentGroup);
			AppConfig.addTraffic(this.activity.getApplicationContext(),
					0.416F);
			Log.d("TAG", "result=" + CodeCipher.decode(ret));
			if (!CodeCipher.decode(ret).equals("timeout")) {
				// The "|" is escaped because split takes a regex; "OK|abc" gives ["OK", "abc"],
				// and split[1] is passed on as KEY_MGroupIM.
				String[] split = CodeCipher.decode(ret).split("\\|");
				Log.d("TAG", "split=" + split[0]);
				// The dismiss is posted before the OK check; a "timeout" reply dismisses below.
				this.activity.uiHandler.post(new GroupJoinDismissRunnable(this));
				if (split[0].equals("OK") && split.length > 1) {
					// A bare "OK" with no "|" goes to the error toast below.
					String mGroupIM = split[1];

					// KEY_GroupName carries memberName and KEY_MGtitle carries parentGroup.
					Bundle bundle = new Bundle();
					bundle.putString("KEY_GroupName", this.activity.memberName);
					bundle.putString("KEY_MGroupIM", mGroupIM);
					bundle.putString("KEY_MGtitle", this.activity.parentGroup);
					Intent intent = new Intent(this.activity.getApplicationContext(),
							AddActivity.class);
					intent.putExtras(bundle);
					this.activity.startActivity(intent);
				} else {// NG
					this.activity.uiHandler.post(new GroupListErrorToast(this));
				}
			} else {
				this.activity.uiHandler.post(new GroupJoinDismissRunnable(this));
				this.activity.uiHandler.post(new ConnectTimeoutToast2(this));
			}
		} catch (Exception e) {
			Log.e("error", "err", e);
			this.activity.uiHandler.post(new GroupJoinDismissRunnable(this));
			this.activity.uiHandler.post(new ConnectTimeoutToast2(this));
		}
	}
}
