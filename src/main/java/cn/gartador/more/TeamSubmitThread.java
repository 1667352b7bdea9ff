/*
 * Adds the selected contacts to a named team on the server. On success, it appends the team to the
 * stored login profile. The member list starts with the user's own id, then adds one entry per
 * selected index in extraList, and is sent with the team name from inputEdit. Results reach the UI
 * only through runnables posted to the activity's handler.
 */
package cn.gartador.more;

import android.util.Log;

import java.util.Iterator;

import cn.valvara.gartador.db.LoginStore;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

final class TeamSubmitThread extends Thread {
	final AddTeamClickListener2 holder;

	TeamSubmitThread(AddTeamClickListener2 holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		// Each member is written as value(label) followed by a comma, so the user plus one contact
		// gives "A(B),C(D),", with the trailing comma kept.
		StringBuffer mStringBuffer = new StringBuffer();
		mStringBuffer.append(AppConfig.getUserId())
				.append("(").append(AppConfig.getBgPath()).append(")")
				.append(",");
		Iterator it = this.holder.activity.extraList.iterator();
		while (it.hasNext()) {
			// extraList holds indices as strings. Each one must parse and be valid for both
			// phoneNumbers and contactNames; otherwise the thread throws outside the try, before
			// any request is sent.
			int index = Integer.parseInt((String) it.next());
			mStringBuffer
					.append(
							this.holder.activity.phoneNumbers
									.get(index))
					.append("(")
					.append(
							this.holder.activity.contactNames
									.get(index)).append(")").append(",");
		}
		Log.d("aat", "添加成员为:" + mStringBuffer.toString());
		try {
			String data = ServerApi.addMembers(
					this.holder.activity.inputEdit.getText().toString(),
					mStringBuffer.toString());
			Log.d("aat", "原始数据:" + data);
			if (data != null) {
				String result = CodeCipher.decode(data);
				Log.d("aat", "解析后数据:" + result);
				// On success, each profile list in AppConfig gains one entry for the new team: the
				// team name on city, "s3" on the iden array, "0" on the iden code, and a fixed
				// placeholder on the nickname. The login row is then written back.
				if (result.startsWith("OK")) {
					AppConfig.setCity(AppConfig.getCity()
							+ this.holder.activity.inputEdit.getText()
									.toString() + "#");
					AppConfig
							.setIdenArray(AppConfig.getIdenArray(2) + "s3"
									+ "#");
					AppConfig.setIdenCode(AppConfig.getIdenCode(2) + "0"
							+ "#");
					AppConfig.setNickname(AppConfig.getNickname(
							this.holder.activity.getApplicationContext(), 2)
							+ "未知~~",
							this.holder.activity.getApplicationContext());
					LoginStore mlb = new LoginStore(
							this.holder.activity.getApplicationContext());
					mlb.open();
					// insertLogin receives the city, iden code and iden array read back from
					// AppConfig after the appends above, so the stored row includes the new team.
					mlb.insertLogin(AppConfig.getSysAddress(),
							AppConfig.getUserId(), AppConfig.getProvince(),
							AppConfig.getBgPath(), "1",
							AppConfig.getCity(), AppConfig.getIdenCode(2),
							AppConfig.getIdenArray(2), AppConfig.getCustomFlag(
									this.holder.activity.getApplicationContext()),
							AppConfig.getNickname(), AppConfig.getEmail(),
							AppConfig.getHeadText());
					mlb.close();

					AddAllTeamActivity.markTeamAdded(this.holder.activity);
					this.holder.activity.handler
							.post(new AddTeamSuccessRunnable2(this));
				} else if (result.equals("timeout")) {
					this.holder.activity.handler
							.post(new ConnectTimeoutRunnable(this));
				} else if (result.split("\\|")[1].equals("2")) {
					this.holder.activity.handler.post(new GroupCreatedToast(this));
				} else {
					this.holder.activity.handler
							.post(new DismissDialogTask(this));
				}
			} else {
				// A null reply and a thrown exception post different failure runnables.
				this.holder.activity.handler
						.post(new ConnectFailRunnable(this));
			}
		} catch (Exception e) {
			Log.e("aat", "err", e);
			this.holder.activity.handler.post(new ConnectFailRunnable2(this));
		}
	}
}
