/*
 * Runs off the UI thread after a submit. It reads the phone number from the activity's edit field,
 * asks the server for orders, decodes the reply and picks the member channel to use. Once the
 * request returns or fails, it posts a task that dismisses the progress dialog. A reply starting
 * with "OK" that holds one well-formed record sets activity.vip and hands off to
 * DownloadImagesThread. Several records fill activity.entries and post SetupListRunnable. Every
 * other outcome, including parse errors and a failed request, stores a default member with key "0"
 * and reports "OK|0" through CustomActivity.handleSubmitResult.
 */
package cn.valvara.gartador.welcome;

import android.util.Log;

import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import cn.valvara.gartador.model.ChannelInfo;

import java.util.ArrayList;

final class CustomQueryThread extends Thread {
	/**
	 * Set at the start of run and read later by DownloadImagesThread and DownloadItemThread when
	 * they report the result; still null if reading the edit field fails.
	 */
	String phone;
	final SubmitClickListener host;

	CustomQueryThread(SubmitClickListener owner) {
		host = owner;
	}

	@Override
	public final void run() {
		try {
			phone = host.activity.customEdit.getText().toString();
			Log.d("test", "获取电话:" + phone);
			String decodeVal = null;
			try {
				String ret = ServerApi.getOrderEx(phone);
				// Traffic is recorded only when getOrderEx returns normally.
				AppConfig.addTraffic(host.activity.getApplicationContext(), 0.416f);
				Log.d("test", "获取定制原始:" + ret);
				decodeVal = CodeCipher.decode(ret);
				Log.d("test", "获取定制1:" + decodeVal);
			} catch (Exception e) {
				// Any exception from the request or the decode becomes "timeout", which does not
				// start with "OK", so it takes the default-member branch below.
				decodeVal = "timeout";
				Log.d("test", "获取定制2:" + decodeVal);
			}
			// Posted before parsing, so the dialog is dismissed on every path that gets this far,
			// success or fallback.
			host.activity.handler.post(new QueryDismissTask(this));

			if (decodeVal.startsWith("OK")) {
				// 结果以 | 分段，多条记录以 %% 分隔，字段以 ~~ 分隔
				String[] subVals = decodeVal.split("\\|");
				// Without a second "|" section there are no records, and the default member is
				// used.
				if (subVals.length > 1) {
					String[] entryVal = subVals[1].split("%%");
					// Exactly one record, e.g. decoded "OK|k~~n~~a.png,b.png" gives the single
					// entry "k~~n~~a.png,b.png" and three fields.
					if (entryVal.length == 1) {
						try {
							String[] mb = entryVal[0].split("~~");
							// A record with fewer than three fields falls back to the default
							// member.
							if (mb.length > 2) {
								ChannelInfo ci = new ChannelInfo(mb[0], mb[1], mb[2]);
								// Entries are reset to empty so the single-record path leaves no
								// rows from an earlier query.
								host.activity.entries =new ArrayList<ChannelInfo>();
								// vip must be set before DownloadImagesThread starts, because that
								// thread splits vip's raw value at once.
								host.activity.vip = ci;
								(new DownloadImagesThread(this)).start();
							} else {
								ChannelInfo mb1 = new ChannelInfo("0", "掌上社区","无");
								AppConfig.setMember(mb1);
								// The result string is built from the default member's key, which
								// is "0".
								CustomActivity.handleSubmitResult(host.activity, "OK|" + mb1.getKey(), phone, AppConfig.getMember());
							}
						} catch (Exception e) {
							ChannelInfo targetChannel = new ChannelInfo("0", "掌上社区","无");
							AppConfig.setMember(targetChannel);
							CustomActivity.handleSubmitResult(host.activity, "OK|0", phone, AppConfig.getMember());
						}
					} else {
						// A record with fewer than three fields throws an index exception, which
						// discards all records and uses the default member.
						try {
							host.activity.entries =new ArrayList<ChannelInfo>();
							for (String ent : entryVal) {
								String[] mb = ent.split("~~");
								host.activity.entries.add(new ChannelInfo(mb[0], mb[1], mb[2]));
							}
							host.activity.handler.post(new SetupListRunnable(this));
						} catch (Exception e) {
							Log.e("error", "err", e);
							ChannelInfo targetChannel = new ChannelInfo("0", "掌上社区","无");
							AppConfig.setMember(targetChannel);
							CustomActivity.handleSubmitResult(host.activity, "OK|0", phone, AppConfig.getMember());
						}
					}
				} else {
					ChannelInfo targetChannel = new ChannelInfo("0", "掌上社区","无");
					AppConfig.setMember(targetChannel);
					CustomActivity.handleSubmitResult(host.activity, "OK|0", phone, AppConfig.getMember());
				}
			} else {
				// Errors on this fallback path are swallowed.
				try {
					ChannelInfo targetChannel = new ChannelInfo("0", "掌上社区","无");
					AppConfig.setMember(targetChannel);
					CustomActivity.handleSubmitResult(host.activity, "OK|0", phone, AppConfig.getMember());
				} catch (Exception e1) {
				}
			}
		} catch (Exception e1) {
			// This outer catch also covers a failure reading the edit text, in which case phone is
			// still null when the result is reported.
			Log.e("error", "custom", e1);
			ChannelInfo targetChannel = new ChannelInfo("0", "掌上社区","无");
			AppConfig.setMember(targetChannel);
			CustomActivity.handleSubmitResult(host.activity, "OK|0", phone, AppConfig.getMember());
		}

	}
}
