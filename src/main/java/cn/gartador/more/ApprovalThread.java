/*
 * Submits an approve or reject decision for one workflow item on a background thread, then mirrors
 * the result locally. run sends the decision, the comment text from wfcont, wfid and messageId to
 * the "dealWF" action and decodes the reply. On an "OK" prefix it rewrites the user's waiting
 * entry in savedInfo, saves it through JinStore and patches wfList. It then logs in again with
 * "loginWFnotmp" and stores the returned user fields and list in SharedPreferences. All UI work
 * goes through Runnables posted to host.activity.checker, ending with DismissProgressTask.
 */
package cn.gartador.more;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import cn.valvara.gartador.db.JinStore;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

final class ApprovalThread extends Thread {
	final ReviewClickListener host;

	ApprovalThread(ReviewClickListener listener) {
		super();
		host = listener;
	}

	public final void run() {
		try {

			// Every value goes through CodeCipher.encodeOrNull before being joined into the
			// "&key=value" fragment.
			String result = ServerApi.submitWorkflow("dealWF",

					"&ispass="
							+ CodeCipher.encodeOrNull(host.decision)
							+ "&pl="
							+ CodeCipher.encodeOrNull(host.activity.wfcont.getText()
									.toString())
							+ "&id="
							+ CodeCipher.encodeOrNull(host.activity.wfid)
							+ "&comID="
							+ CodeCipher.encodeOrNull(host.activity.messageId)
							+ "&signPic="
							+ CodeCipher.encodeOrNull(""));
			Log.d("WF_Http", "审核原始返回:" + result);
			// A null reply skips all local changes and posts SubmitNoResponseToast.
			if (result != null) {
				// The reply is compared only after decoding: an "OK" prefix means success, the
				// exact text "timeout" posts SubmitTimeoutToast, and anything else posts
				// SubmitFailToast.
				result = CodeCipher.decode(result);
				Log.d("WF_Http", "审核返回:" + result);

				if (result.startsWith("OK")) {
					// 本地数据库修改
					JinStore db = new JinStore(
							host.activity.getApplicationContext());
					// Closed in the finally below, so an exception in the string work still
					// releases the store before the outer catch posts SubmitErrorToast.
					db.open();
					// 已阅的信息修改
					String strs;
					String ostr = "";
					try {

					// stays out of range when the user has no step, so get() below throws
					int num = host.activity.wfList.size();
					for (int s = 0; s < host.activity.wfList.size(); s++) {
						if (host.activity.wfList.get(s).indexOf(
								AppConfig.getUserId()) != -1) {
							num = s;
							break;
						}
					}
					// cc is the text between the entry's first "(" and first ")"; for
					// "u7(Lead)~~wait~~未阅" it is "Lead".
					int zb = host.activity.wfList.get(num).indexOf("(");
					int zb1 = host.activity.wfList.get(num).indexOf(")");
					String cc = host.activity.wfList.get(num)
							.substring(zb + 1, zb1);
					// Only the exact decision "agree" takes this branch; any other value is
					// handled as a reject.
					if (host.decision.equals("agree")) {
						// A regex with the parentheses escaped; if it does not split savedInfo,
						// the retry matches the form with "*" before ")", as in "u7(Lead*)".
						String is = AppConfig.getUserId() + "\\(" + cc
								+ "\\)~~wait~~未阅";
						// Limit -1 keeps a trailing empty piece, so a match at the very end still
						// gives two pieces. Example: "a;u7(Lead)~~wait~~未阅;b" yields "a;" and
						// ";b", and strs becomes "a;u7(Lead)~~agree~~<comment>;b".
						String ds[] = host.activity.savedInfo
								.split(is, -1);
						if (ds.length <= 1) {
							is = AppConfig.getUserId() + "\\(" + cc
									+ "\\*\\)~~wait~~未阅";
							ds = host.activity.savedInfo.split(is,
									-1);
						}
						Log.d("WF_Info", "is:" + is);
						if (ds.length > 1) {
							strs = ds[0]
									+ AppConfig.getUserId()
									+ "("
									+ cc
									+ ")~~agree~~"
									+ host.activity.wfcont.getText()
											.toString() + ds[1];
						} else {
							// No match leaves ds[0] as the whole savedInfo, so the agree entry is
							// appended at its end; the written entry never carries the "*".
							strs = ds[0]
									+ AppConfig.getUserId()
									+ "("
									+ cc
									+ ")~~agree~~"
									+ host.activity.wfcont.getText()
											.toString();
						}
						Log.d("WF_Info", "strs:" + strs);
						db.saveRecord("WF_" + host.activity.wfid,
								"0",
								"有份" + host.activity.flowName + "被您通过",
								host.activity.wfid, "3", strs);
						// Only an exact unstarred waiting entry is replaced in place; when there
						// is none, wfList is left unchanged.
						int xh = -1;
						for (int a = 0; a < host.activity.wfList.size(); a++) {
							if (host.activity.wfList
									.get(a)
									.equals(AppConfig.getUserId()
											+ "(" + cc
											+ ")~~wait~~未阅")) {

								xh = a;
								break;
							}

						}
						if (xh != -1)
							host.activity.wfList
									.set(xh, AppConfig.getUserId()
											+ "(" + cc
											+ ")~~agree~~"
											+ host.activity.wfcont
													.getText().toString());
					} else {

						String[] strs2 = host.activity.savedInfo
								.split(AppConfig.getUserId()
										+ "\\(" + cc
										+ "\\)~~wait~~未阅", -1);
						if (strs2.length <= 1) {
							strs2 = host.activity.savedInfo.split(
									AppConfig.getUserId() + "\\(" + cc
											+ "\\*\\)~~wait~~未阅", -1);
						}
						Log.d("WF_Info", "审核 数组长:"
								+ strs2.length);
						if (strs2.length > 1) {
							strs = strs2[0]
									+ AppConfig.getUserId()
									+ "("
									+ cc
									+ ")~~reject~~"
									+ host.activity.wfcont.getText()
											.toString() + strs2[1];
						} else {
							strs = strs2[0]
									+ AppConfig.getUserId()
									+ "("
									+ cc
									+ ")~~reject~~"
									+ host.activity.wfcont.getText()
											.toString();
						}
						Log.d("WF_Info", "strs:" + strs);
						db.saveRecord("WF_" + host.activity.wfid,
								"0",
								"有份" + host.activity.flowName + "被您退回",
								host.activity.wfid, "3", strs);
						int xh = -1;
						for (int a = 0; a < host.activity.wfList.size(); a++) {
							if (host.activity.wfList
									.get(a)
									.equals(AppConfig.getUserId()
											+ "(" + cc
											+ ")~~wait~~未阅")) {
								xh = a;
								break;
							}
						}
						if (xh != -1)
							host.activity.wfList
									.set(xh, AppConfig.getUserId()
											+ "(" + cc
											+ ")~~reject~~"
											+ host.activity.wfcont
													.getText().toString());

					}

					} finally {
						db.close();
					}
					// Posted after the store is closed and wfList patched, and before the
					// re-login, so the list redraws even if that later step fails.
					host.activity.checker.post(new RefreshAdapterTask(this));
					// 这里需要刷新登录信息
					SharedPreferences sp = host.activity
							.getApplicationContext().getSharedPreferences(
									"WF_" + AppConfig.getUserId(),
									Context.MODE_PRIVATE);
					// Missing keys read as "0", and only values longer than one character are
					// parsed. The id is the text before the first "^^" of the first "%%" record,
					// so "12^^t^^x%%13^^u" gives "12".
					String stb1 = sp.getString("back1", "0");
					String stb2 = sp.getString("back2", "0");
					Log.d("WF_Http", "stb1:" + stb1);
					Log.d("WF_Http", "stb2:" + stb2);
					String id1 = "0";
					String id2 = "0";
					String aa = "";
					if (stb1.length() > 1) {
						aa = stb1.split("%%")[0];
						id1 = aa.split("\\^\\^")[0];
					}
					if (stb2.length() > 1) {
						aa = stb2.split("%%")[0];
						id2 = aa.split("\\^\\^")[0];
					}
					Log.d("WF_Http", "id1:" + id1);
					Log.d("WF_Http", "id2:" + id2);
					String result2 = ServerApi
							.submitWorkflow("loginWFnotmp",

									"&passID="
											+ CodeCipher.encodeOrNull(id2)
											+ "&didID="
											+ CodeCipher.encodeOrNull(id1)
											+ "&bm="
											+ CodeCipher.encodeOrNull(AppConfig
													.getDepartment(host.activity
															.getApplicationContext())));
					if (result2 != null) {

						// An exception while parsing this reply is caught and ignored, and
						// SubmitSuccessToast is still posted below.
						try {
							result2 = CodeCipher.decode(result2);
							Log.d("WF_Http", "登陆工作流返回:" + result2);

							if (result2.startsWith("OK")) {
								// 更新用户信息
								String arrs[] = result2.split("\\|");
								Log.d("WF_Http", "split长:" + arrs.length);
								// split drops trailing empty fields, so "OK|a|b|c|d|e|" gives six;
								// adding "0" makes "OK|a|b|c|d|e|0", which gives seven.
								if (arrs.length < 7) {
									result2 += "0";
									arrs = result2.split("\\|");
								}
								// users[0] has the form mid(cname) and users[1] name(form-level);
								// "m1(Co)~~Ann(F-3)" stores mid "m1", cname "Co", name "Ann", form
								// "F" and level "3".
								String users[] = arrs[1].split("~~");
								SharedPreferences sp1 = host.activity
										.getApplicationContext()
										.getSharedPreferences(
												"WF_" + AppConfig.getUserId(),
												Context.MODE_PRIVATE);
								SharedPreferences.Editor spe;
								spe = sp1.edit();
								int midEnd = users[0].indexOf("(");
								int cnameEnd = users[0].indexOf(")");
								int nameEnd = users[1].indexOf("(");
								int levelEnd = users[1].indexOf(")");
								String ab = users[1].substring(nameEnd + 1, levelEnd);
								String ay[] = ab.split("-");
								spe.putString("mid",
										users[0].substring(0, midEnd));
								spe.putString("cname",
										users[0].substring(midEnd + 1, cnameEnd));
								String lx = users[1].substring(0, nameEnd);
								spe.putString("name", lx);
								spe.putString("form", ay[0]);
								spe.putString("level", ay[1]);
								spe.putString("order", arrs[5]);
								String sb3 = sp1.getString("back3", "");
								String date = host.activity.person2.substring(0,
										host.activity.person2.indexOf("("));
								// The new record wfid^^prefix:wfTitle^^tuya^^pageExtra%% is put in
								// front of the existing back3, so the newest record comes first.
								ostr = host.activity.wfid + "^^" + date
										+ ":" + host.activity.wfTitle + "^^"
										+ host.activity.tuya
										+ "^^" + host.activity.pageExtra
										+ "%%";
								Log.d("WF_Info", "ostr:" + ostr);
								Log.d("WF_Info", "strs:" + strs);
								SharedPreferences sp3 = host.activity
										.getApplicationContext()
										.getSharedPreferences(
												"WF_infoback_"
														+ AppConfig
																.getUserId(),
												Context.MODE_PRIVATE);
								SharedPreferences.Editor spe3;
								spe3 = sp3.edit();
								spe3.putString(host.activity.wfid
										+ "", strs);
								spe3.commit();
								if (sb3.length() > 1) {
									ostr = ostr + sb3;
								}
								spe.putString("back3", ostr);
								spe.putString("loginflag", "ok");
								Log.d("WF_Http", "sb3:" + ostr);
								String list = "";
								if (ostr.length() > 1) {
									list = arrs[2] + "|" + arrs[3] + "|"
											+ arrs[4] + "|" + ostr;
								} else {
									list = arrs[2] + "|" + arrs[3] + "|"
											+ arrs[4] + "|0";
								}
								Log.d("WF_Http", "str:" + list);
								spe.putString("list", list);
								spe.commit();

							} else {

								SharedPreferences sp1 = host.activity
										.getApplicationContext()
										.getSharedPreferences(
												"WF_" + AppConfig.getUserId(),
												Context.MODE_PRIVATE);
								SharedPreferences.Editor spe;
								spe = sp1.edit();
								spe.putString("loginflag", "error");
								spe.commit();

							}
						} catch (Exception e) {
						}

					}
					host.activity.checker
							.post(new SubmitSuccessToast(this));
				} else if (result.equals("timeout")) {
					host.activity.checker
							.post(new SubmitTimeoutToast(this));
				} else {
					host.activity.checker
							.post(new SubmitFailToast(this));
				}
			} else {
				host.activity.checker.post(new SubmitNoResponseToast(this));
			}
		} catch (Exception e) {
			Log.e("WF_info", "err", e);
			host.activity.checker.post(new SubmitErrorToast(this));

		}
		// This sits outside the try, so the progress dialog is dismissed after every outcome.
		host.activity.checker.post(new DismissProgressTask(this));
	}
}
