/*
 * Background thread that fetches one person's profile from the server, decodes the reply, and
 * fills the activity's userInfo and itemList. Each outcome is reported by posting a runnable to
 * the activity's handler. A ProfileDismissTask is posted after the try in every case, so the
 * progress dialog closes even after a failure.
 */
package cn.gartador.more;

import android.util.Log;

import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.model.PersonProfile;
import cn.valvara.gartador.model.SupplyDemandItem;

import java.text.SimpleDateFormat;
import java.util.Date;

final class ProfileLoader extends Thread {
	final shmaninfoActivity activity;

	ProfileLoader(shmaninfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			String response = ServerApi.submitBusiness("getman",
					"&manid="
							+ CodeCipher.encodeOrNull(new StringBuilder(
									String.valueOf(activity.userId)).toString()));
			Log.d("sh_man", "获取个人详细原始返回:" + response);
			if (response != null) {
				response = CodeCipher.decode(response);
				Log.d("sh_man", "获取个人详细返回:" + response);
				if (response.startsWith("OK")) {
					// The reply has the form OK|fields, with the fields joined by "~~". At least
					// 25 fields are needed; with fewer, the index error lands in the catch.
					String[] segments = response.split("\\|");
					if (segments.length > 1) {
						String[] fields = segments[1].split("~~");
						activity.userInfo = new PersonProfile(fields[1],
								fields[2], fields[24], fields[10], fields[23],
								fields[4], fields[8], fields[7], fields[19],
								fields[20]);
						if (!fields[13].equals("")) {
							segments = fields[13].split("\\%\\%");
							// Field 13 holds "%%"-separated entries, each split on "^^" into an
							// id, a time, two texts and a number. Walking from the last entry adds
							// them to itemList in reverse order.
							for (int i = segments.length - 1; i >= 0; i--) {
								String[] parts = segments[i].split("\\^\\^");
								Date date = new SimpleDateFormat(
										"yyyy-MM-dd HH:mm:ss").parse(parts[1]);
								int timestamp;
								// Drops the milliseconds: a getTime of 1234567890123 keeps
								// 1234567890, and appending 000 gives 1234567890000.
								timestamp = Integer.parseInt((""+date.getTime())
										.substring(0, 10));
								Date dt = new Date(Long
										.parseLong(""+timestamp + "000"));
								String formattedTime = activity.dateFormat
										.format(dt);
								SupplyDemandItem item = new SupplyDemandItem(
										Integer.parseInt(parts[0]), parts[2],
										parts[3], formattedTime,
										Integer.parseInt(parts[4]), 1);
								activity.itemList.add(item);
							}
						}
						activity.handler.post(new ProfileLoadedTask(this));
					}
				} else if (response.equals("timeout")) {
					activity.handler.post(new ProfileTimeoutToast(this));
				} else {
					activity.handler.post(new ProfileFailedToast(this));
				}
			} else {
				activity.handler.post(new ProfileFailedNullToast(this));
			}
		} catch (Exception ex) {
			activity.handler.post(new ProfileFailedExceptionToast(this));
			Log.e("sh_man", "err", ex);
		}
		activity.handler.post(new ProfileDismissTask(this));
	}
}
