/*
 * Fetches one workflow's details on a background thread and copies them into WFinfoActivity
 * fields. It encodes wfid, messageId and a stored name with CodeCipher.encodeOrNull, calls
 * ServerApi.submitWorkflow, decodes the reply and branches on it. An "OK" reply with a record
 * fills the fields and posts WFImageLoadRunnable; "OK" without one drops this workflow from the
 * cached to-do lists and posts WFDeletedToast. A null, "timeout" or other reply, or an exception,
 * posts a matching toast and falls back to the copy kept under "WF_infoback_" plus the user id.
 * After the try/catch it posts DismissProgressRunnable3.
 */
package cn.gartador.more;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

import java.io.File;

//获取工作流详细信息
final class WFDetailThread extends Thread {

	/**
	 * Background fetch of one workflow's details. It fills the activity's fields and posts every
	 * UI change to activity.checker, because it does not run on the UI thread.
	 */
	final WFinfoActivity activity;
	WFDetailThread(WFinfoActivity wFinfoActivity) {
		activity = wFinfoActivity;
	}

	@Override
	public final void run() {
		try {
			// The "WF_" plus user id preferences supply the "name" sent as who (default
			// AppConfig.getBgPath()) and the "back3" and "list" caches edited when the workflow is
			// gone.
			SharedPreferences share = activity.getApplicationContext()
					.getSharedPreferences("WF_" + AppConfig.getUserId(), Activity.MODE_PRIVATE);
			String action = "getDetialWF";
			// Resulting query text has the form "&id=<encoded wfid>&comID=<encoded
			// messageId>&who=<encoded name>".
			String params ="&id="+CodeCipher.encodeOrNull(activity.wfid)+"&comID="+CodeCipher.encodeOrNull(activity.messageId)+"&who="+CodeCipher.encodeOrNull(share.getString("name", AppConfig.getBgPath()));
			String result = ServerApi.submitWorkflow(action, params);
			Log.d("WF_Http", "获取单条详细信息原始返回:" + result);
			// Null reply: post the retry toast, then fall back to the copy saved for this wfid in
			// the backup preferences.
			if (result == null) {
				Log.d("WF_Info", "id?:" + activity.wfid);
				activity.checker.post(new FetchFailedRetryToast(this));
				//存在备份
				SharedPreferences backup = activity
						.getApplicationContext()
						.getSharedPreferences("WF_infoback_" + AppConfig.getUserId(),
								Activity.MODE_PRIVATE);
				// The backup is keyed by wfid; a missing entry yields "", which fails the length
				// test, as does a one-character value. After parseDetail the entry is overwritten
				// with "", so each backup is used at most once.
				activity.wfinfo2 = backup.getString(activity.wfid, "");
				if (activity.wfinfo2.length() > 1) {
					//显示操作
					WFinfoActivity.parseDetail(activity);
					//清除备份
					SharedPreferences.Editor ed = backup.edit();
					ed.putString(activity.wfid + "", "");
					ed.commit();
				}

			} else {
				// Only a non-null reply is decoded; the decoded text is then tested for an "OK"
				// prefix, an exact "timeout", or anything else.
				result = CodeCipher.decode(result);
				Log.d("WF_Http", "获取单条详细信息返回:" + result);
				if (result.startsWith("OK")) {
					// The reply is split on "|" and parts[1] carries the record, e.g.
					// "OK|r0^^r1^^..." gives parts[1] = "r0^^r1^^...".
					String[] parts = result.split("\\|");
					Log.d("WF_Http", "获取单条详细信息长度:" + parts.length);
					// A decoded reply of "OK" or "OK|" yields one part, since split drops trailing
					// empty strings; that case goes to the deleted-workflow branch.
					if (parts.length > 1) {

						// flowId ^^ date ^^ sender ^^ subject ^^ category ^^ content
						// ^^ attach ^^ orderNo ^^ steps ^^ ... ^^ displayName [^^ pageIndex]
						String[] info = parts[1].split("\\^\\^");
						// Indexes 0 to 8 and 10 must exist (9 is unused); a shorter record throws
						// here or below and is handled by the outer catch. wfid is replaced by the
						// server's id, so the saveFlowRecord call and later keys use it.
						activity.wfid = info[0];
						ReceiveMessage.removeFromPending(activity.wfid);
						// Every "-" becomes "/", e.g. "a-b-c" becomes "a/b/c".
						activity.person2 = info[1].replaceAll("\\-", "/");
						activity.person1 = info[2];
						activity.wfTitle = info[3];
						activity.tuya = info[4];
						activity.wfContent = info[5];
						// The raw record is saved before the attachment field and indexes 7 to 10
						// are read, so it is stored even if those later reads throw.
						activity.saveFlowRecord(parts[1]);
						try {
							// info[6] is the attachment field. Containing "(" means id(name)
							// pairs, several joined by "#,#"; without "(" the whole field is a
							// file path.
							if (info[6].indexOf("(") != -1) {
								Log.d("WF_Info", "判断分隔符:" + info[6].indexOf("#,#"));
								if (info[6].indexOf("#,#") != -1) {
									// Example: "a1(x.doc)#,#a2(y.pdf)" gives attachPath
									// "a1###a2###" (every id followed by "###") and path
									// "x.doc###y.pdf" (separator only between names).
									String[] flowPro = info[6].split("#,#");
									StringBuffer sbIds = new StringBuffer();
									StringBuffer sbPaths = new StringBuffer();
									Log.d("WF_Info", "截取附件:" + flowPro.length);
									for (int j = 0; j < flowPro.length; j++) {
										String name = flowPro[j];
										// A name with its own "(", such as "a1(x(1).doc)", leaves
										// split[1] = "x" with no ")", so substring gets -1 and
										// throws into the catch below.
										String[] split = name.split("\\(");
										String attachmentId = split[0];
										sbIds.append(attachmentId + "###");
										if (j == (flowPro.length - 1)) {
											sbPaths.append(split[1].substring(0,
													split[1].lastIndexOf(")")));
										} else {
											sbPaths.append(split[1].substring(0,
													split[1].lastIndexOf(")"))
													+ "###");
										}
									}
									activity.attachPath = sbIds.toString();
									activity.path = sbPaths.toString();
								} else {
									// Single pair: "a1(x.doc)" gives attachPath "a1" and path
									// "x.doc".
									String[] attach = info[6].split("\\(");
									activity.attachPath = attach[0];
									activity.path = attach[1]
											.substring(0, attach[1].lastIndexOf(")"));
								}

							} else {
								// Plain path: path keeps only the last name component, e.g.
								// "/d/x.doc" gives "x.doc".
								activity.attachPath = info[6];
								File file = new File(activity.attachPath);
								activity.path = file.getName();
							}
						} catch (Exception ex) {
							// Any malformed attachment field clears both attachment values instead
							// of aborting the whole fetch.
							activity.attachPath = "";
							activity.path = "";
						}

						activity.orderNo = info[7];
						activity.flowSteps = info[8];
						activity.flowName = info[10];
						// The twelfth field is optional; without it pageExtra is "1".
						// WFImageLoadRunnable, posted next, uses pageExtra as an image file name
						// or an imgId index.
						if (info.length > 11) {
							activity.pageExtra = info[11];
						} else {
							activity.pageExtra = "1";
						}
						// 统一处理UI
						activity.checker.post(new WFImageLoadRunnable(this));

					} else {
						Log.d("WF_Info", "id?:" + activity.wfid);
						// 可能已经过期被删除
						SharedPreferences backup = activity
								.getApplicationContext()
								.getSharedPreferences(
										"WF_infoback_" + AppConfig.getUserId(), Activity.MODE_PRIVATE);
						// Same one-shot backup use as in the failure paths: parse the saved copy
						// if present, then overwrite it with "".
						activity.wfinfo2 = backup.getString(activity.wfid, "");
						if (activity.wfinfo2.length() > 1) {
							WFinfoActivity.parseDetail(activity);
							//已被删除
							SharedPreferences.Editor ed = backup.edit();
							ed.putString(activity.wfid + "", "");
							ed.commit();
						}


						// 对其上次获取到的缓存待办有效无效区分
						if (activity.wfid != null && activity.wfid.length() > 1) {
							//从原有待办缓存中删除
							String sb4 = share.getString("back3", "");
							// "list" is split on "|"; split[0] to split[2] are kept and everything
							// after is replaced by the filtered back3 text. Fewer than three parts
							// makes split[2] throw before commit, so neither key is saved and the
							// outer catch runs.
							String list=share.getString("list", "");
							if(list.length()>1){
								String[] split = list.split("\\|");
								if(sb4.length()>1){
									SharedPreferences.Editor editor = share.edit();
									// back3 holds "%%"-separated entries whose text before "^^" is
									// a workflow id; entries for this wfid and entries of length 0
									// or 1 are dropped. Example: "7^^a%%9^^b%%" with wfid "7"
									// becomes "9^^b%%".
									String[] strings = sb4.split("%%");
									StringBuffer sb11 = new StringBuffer();
									for (String s : strings) {
										String[] backs = s.split("\\^\\^");
										if (!backs[0].equals(activity.wfid)
												&& s.length() > 1) {
											sb11.append(s + "%%");
										}
									}
									// When no entry survives, e.g. back3 held only this wfid,
									// back3 is stored as "0" rather than left empty.
									if (sb11.toString().length() > 1) {
										editor.putString("back3",
												sb11.toString());
									} else {
										sb11.append("0");
										editor.putString("back3",
												sb11.toString());
									}
									Log.d("WF_Info", "sb11:" + sb11.toString());
									Log.d("WF_Info", "list长:" + split.length);
									// Example: list "p|q|r|7^^a%%9^^b%%" with wfid "7" becomes
									// "p|q|r|9^^b%%".
									String listValue = split[0] + "|" + split[1] + "|"
											+ split[2] + "|" + sb11.toString();
									Log.d("WF_Http", "list:" + listValue);
									editor.putString("list", listValue);
									editor.commit();
								}
							}
						}
						// 提示已被删除
						activity.checker.post(new WFDeletedToast(this));
					}

				} else if (result.equals("timeout")) {
					// Decoded reply exactly "timeout": post the timeout toast and use the backup
					// copy as in the null case.
					Log.d("WF_Info", "id?:" + activity.wfid);
					activity.checker.post(new TimeoutToast2(this));
					// 存在备份
					SharedPreferences backup = activity
							.getApplicationContext()
							.getSharedPreferences("WF_infoback_" + AppConfig.getUserId(),
									Activity.MODE_PRIVATE);
					activity.wfinfo2 = backup.getString(activity.wfid, "");
					if (activity.wfinfo2.length() > 1) {
						// 显示操作
						WFinfoActivity.parseDetail(activity);
						// 清除备份
						SharedPreferences.Editor ed = backup.edit();
						ed.putString(activity.wfid + "", "");
						ed.commit();

					}
				} else {
					// Any other decoded reply gets the generic failure toast and the same backup
					// fallback.
					Log.d("WF_Info", "id?:" + activity.wfid);
					activity.checker.post(new FetchFailedToast(this));
					// 存在备份
					SharedPreferences backup = activity
							.getApplicationContext()
							.getSharedPreferences("WF_infoback_" + AppConfig.getUserId(),
									Activity.MODE_PRIVATE);
					activity.wfinfo2 = backup.getString(activity.wfid, "");
					if (activity.wfinfo2.length() > 1) {
						// 显示操作
						WFinfoActivity.parseDetail(activity);
						// 清除备份
						SharedPreferences.Editor ed = backup.edit();
						ed.putString(activity.wfid + "", "");
						ed.commit();

					}
				}
			}
		} catch (Exception e) {
			// Reached on any exception from the request, decoding or record parsing, including
			// missing record fields; it uses the same one-shot backup fallback.
			Log.e("WF_info", "err", e);
			activity.checker.post(new FetchExceptionToast(this));
			Log.d("WF_Info", "id?:" + activity.wfid);
			// 存在备份
			SharedPreferences backup = activity
					.getApplicationContext()
					.getSharedPreferences("WF_infoback_" + AppConfig.getUserId(),
							Activity.MODE_PRIVATE);
			activity.wfinfo2 = backup.getString(activity.wfid, "");
			if (activity.wfinfo2.length() > 1) {
				// 显示操作
				WFinfoActivity.parseDetail(activity);
				// 清除备份
				SharedPreferences.Editor ed = backup.edit();
				ed.putString(activity.wfid + "", "");
				ed.commit();

			}
		}
		// Placed after the try/catch so the progress dialog is dismissed after success and after
		// each handled failure.
		activity.checker.post(new DismissProgressRunnable3(this));
	}
}
