/*
 * Runs as its own thread in stages. It first records the signature file in per-user prefs. It then
 * uploads the file and turns the reply into a URL or the timeout sentinel. Next it sends the agree
 * or reject decision together with the comment, flow id, message id and signature. After an OK
 * reply it rewrites the local workflow trail and refreshes the stored login data. Inputs come from
 * WFinfoActivity fields, and results go back into wfList, the image and record stores, and prefs
 * files keyed by the user id. sfdialog is dismissed last.
 */
package cn.gartador.more;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import java.io.File;

import cn.valvara.gartador.db.JinStore;
import cn.valvara.gartador.db.NetImageStore;
import cn.valvara.gartador.net.FileUploader;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import cn.valvara.gartador.model.UploadTask;

/**
 * Background thread that uploads the signature image, submits the approval decision, then
 * refreshes the stored workflow login data. Every UI change is posted through activity.checker.
 */
final class WfSignTask extends Thread {

	/**
	 * Shared with every posted runnable, which reach the activity's views, adapter and context
	 * through it.
	 */
	final WFinfoActivity activity;
	/**
	 * Set to agree or reject from the radio buttons before submitting. The local update step
	 * branches on it.
	 */
	private String decision;

	WfSignTask(WFinfoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
		File file = new File(activity.signName);
		// Records the pending file in a per-user prefs file before the upload. commit writes it
		// synchronously.
		String prefsName = "wf_up_" + AppConfig.getUserId();
		SharedPreferences.Editor editor = activity
				.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
		editor.putString("path", file.getPath());
		editor.putString("name", file.getName());
		editor.putString("minsize", "0");
		// Stores the file size in bytes as text. File.length gives 0 for a file that does not
		// exist.
		editor.putString("maxsize", ((Long) file.length()).toString());
		activity.spareText = WFinfoActivity.getFileType(file.getName());
		editor.putString("sendflag", "未发送");
		editor.commit();
		// A null type skips the whole upload and posts the failure toast at the end instead.
		if (activity.spareText != null) {
			activity.checker.post(new RefreshListRunnable2(this));
			UploadTask task = new UploadTask(file,
					file.getName(), "JustForSystem",
					activity.spareText, activity.checker,
					activity);
			String uploadResult = FileUploader.uploadSystemFile(task,
					activity.spareText, "wf",
					activity.getApplicationContext());
			String signUrl;
			// A null result, or one containing timeout or ERROR, becomes the sentinel timeout,
			// which the next check treats as upload failure.
			if (uploadResult == null || uploadResult.indexOf("timeout") != -1
					|| uploadResult.indexOf("ERROR") != -1) {
				signUrl = "timeout";
			} else
				try {
					// Drops the first three characters, trims, then strips CR and LF. For example,
					// abcX/s.png followed by CRLF yields X/s.png. A result shorter than three
					// characters throws and also becomes the sentinel.
					signUrl = uploadResult.substring(3).trim().replaceAll("\r", "")
							.replaceAll("\n", "");
				} catch (Exception e) {
					Log.e("WF_Info", "err", e);
					signUrl = "timeout";
				}
			if (signUrl.equals("timeout")) {
				activity.checker.post(new SignSubmitFailRunnable(this));
			} else {
				// A checked wfrb means agree. Otherwise wfrb2 must be checked for reject, or the
				// task stops without submitting.
				if (activity.wfrb.isChecked()) {
					decision = "agree";
				} else {
					if (!activity.wfrb2.isChecked()) {
						// toasts have to be shown on the UI thread
						activity.checker.post(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(activity.getApplicationContext(), "请选择是否通过", Toast.LENGTH_SHORT).show();
							}
						});
						// Posted here because the return skips the dismiss at the end of run.
						activity.checker.post(new DismissProgressRunnable2(this));
						return;
					}
					decision = "reject";
				}
				try {
					// Each value is encoded on its own before it goes into the query. If an
					// encoder returns null, String.format writes the text null in its place.
					String encodedDecision = CodeCipher.encodeOrNull(decision);

					String commentText = CodeCipher.encodeOrNull(activity.wfcont.getText().toString());

					String encodedFlowId = CodeCipher.encodeOrNull(activity.wfid);

					String messageId = CodeCipher.encodeOrNull(activity.messageId);

					// For example, name s.png and URL u/1 give (s.png)u/1.
					String signParam = "(" + file.getName() + ")" + signUrl;
					String encodedSignParam = CodeCipher.encodeOrNull(signParam);

					String paramFormat = "&ispass=%s&pl=%s&id=%s&comID=%s&signPic=%s";

					String params = String.format(paramFormat, encodedDecision, commentText, encodedFlowId, messageId, encodedSignParam);

					String funcName = "dealWF";

					String response = ServerApi.submitWorkflow(funcName, params);

					String debugMsg = "审核原始返回:" + response;
					Log.d("WF_Http", debugMsg);

					// A null reply posts the error toast. Otherwise the decoded reply picks the
					// outcome: an OK prefix means success, while exactly timeout and anything else
					// each get their own toast.
					if (response == null) {
						activity.checker.post(new SubmitErrorRunnable(this));
					} else {
						String decoded = CodeCipher.decode(response);
						debugMsg = "审核返回:" + decoded;
						Log.d("WF_Http", debugMsg);
						if (decoded.startsWith("OK")) {
							// Maps the uploaded URL to the local signature path in the image
							// store.
							NetImageStore netImageStore = new NetImageStore(activity.getApplicationContext());
							netImageStore.open();
							debugMsg = "url:" + signUrl;
							Log.d("WF_Info", debugMsg);
							debugMsg = "url长:" + signUrl.length();
							Log.d("WF_Info", debugMsg);
							netImageStore.insertImage(signUrl, activity.signName);
							netImageStore.close();
							JinStore jinStore = new JinStore(activity.getApplicationContext());
							jinStore.open();
							String step;
							try {

							// first step that belongs to the current user
							int stepIndex;
							// Scans for the first entry starting with the user id and an opening
							// parenthesis. For user 42, the entry 42(3)~~wait~~未阅 matches and
							// userStep becomes 3, the text between the first parentheses.
							for (stepIndex = 0; stepIndex < activity.wfList.size()
									&& !activity.wfList.get(stepIndex).startsWith(AppConfig.getUserId() + "("); stepIndex++) {
							}

							int openIndex = activity.wfList.get(stepIndex).indexOf("(");
							int closeIndex = activity.wfList.get(stepIndex).indexOf(")");
							String userStep = activity.wfList.get(stepIndex).substring(openIndex + 1, closeIndex);
							// The agree and reject branches do the same steps with a different
							// keyword and message, so a change to one must be made in both.
							if (decision.equals("agree")) {
								// Parentheses are escaped because split takes a regex. The limit
								// of -1 keeps trailing empty pieces, so a match at the very end
								// still yields two pieces.
								String pattern = AppConfig.getUserId() + "\\(" + userStep + "\\)~~wait~~未阅";
								String[] wfMsg = activity.savedInfo.split(pattern, -1);
								// If the plain step has no match, the starred form is tried, for
								// example 42(3*)~~wait~~未阅.
								if (wfMsg.length <= 1) {
									pattern = AppConfig.getUserId() + "\\(" + userStep + "\\*\\)~~wait~~未阅";
									wfMsg = activity.savedInfo.split(pattern, -1);
								}
								debugMsg = "is:" + pattern;
								Log.d("WF_Info", debugMsg);
								// On a match the waiting entry is replaced in place, so
								// A|42(3)~~wait~~未阅|B becomes A|42(3)~~agree~~comment|B. Without a
								// match, the agree entry is appended to the whole savedInfo.
								if (wfMsg.length > 1) {
									step = wfMsg[0] + AppConfig.getUserId() + "("
											+ userStep + ")~~agree~~"
											+ activity.wfcont.getText().toString()
											+ wfMsg[1];
								} else {
									step = wfMsg[0] + AppConfig.getUserId() + "("
											+ userStep + ")~~agree~~"
											+ activity.wfcont.getText().toString();
								}
								debugMsg = "strs:" + step;
								Log.d("WF_Info", debugMsg);
								// Saved under key WF_ plus the flow id, with the rebuilt trail as
								// the last argument.
								jinStore.saveRecord("WF_" + activity.wfid, "0", "有份"
										+ activity.flowName + "被您通过",
										activity.wfid, "3", step);
								int found = -1;
								// Only an exact, unstarred waiting entry is rewritten in wfList. A
								// starred one stays as it was.
								for (int n = 0; n < activity.wfList.size(); n++) {
									if (activity.wfList.get(n).equals(
											AppConfig.getUserId() + "(" + userStep + ")~~wait~~未阅")) {
										found = n;
										break;
									}
								}
								if (found != -1) {
									activity.wfList.set(found, AppConfig.getUserId() + "(" + userStep + ")~~agree~~"
											+ activity.wfcont.getText().toString());
								}
							} else {
								String pattern = AppConfig.getUserId() + "\\(" + userStep + "\\)~~wait~~未阅";
								String[] wfMsg = activity.savedInfo.split(pattern, -1);
								if (wfMsg.length <= 1) {
									pattern = AppConfig.getUserId() + "\\(" + userStep + "\\*\\)~~wait~~未阅";
									wfMsg = activity.savedInfo.split(pattern, -1);
								}
								debugMsg = "wf_msg:"
										+ activity.savedInfo;
								Log.d("WF_Info", debugMsg);
								debugMsg = "is:" + pattern;
								Log.d("WF_Info", debugMsg);
								if (wfMsg.length > 1) {
									step = wfMsg[0] + AppConfig.getUserId()
											+ "(" + userStep + ")~~reject~~"
											+ activity.wfcont.getText().toString()
											+ wfMsg[1];
								} else {
									step = wfMsg[0] + AppConfig.getUserId()
											+ "(" + userStep + ")~~reject~~"
											+ activity.wfcont.getText().toString();
								}
								debugMsg = "strs:" + step;
								Log.d("WF_Info", debugMsg);
								jinStore.saveRecord("WF_" + activity.wfid, "0", "有份"
										+ activity.flowName + "被您退回",
										activity.wfid, "3", step);
								int found = -1;
								for (int k = 0; k < activity.wfList.size(); k++) {
									if (activity.wfList.get(k).equals(
											AppConfig.getUserId() + "(" + userStep + ")~~wait~~未阅")) {
										found = k;
										break;
									}
								}
								if (found != -1) {
									activity.wfList.set(found, AppConfig.getUserId() + "(" + userStep + ")~~reject~~"
											+ activity.wfcont.getText().toString());
								}
							}
							} finally {
								// Closed on every path, including exceptions from the string
								// slicing above.
								jinStore.close();
							}
							// wfList was changed on this thread, so the adapter refresh is posted.
							activity.checker.post(new NotifyAdapterRunnable(this));

							SharedPreferences wfPrefs = activity.getApplicationContext()
									.getSharedPreferences("WF_" + AppConfig.getUserId(), Context.MODE_PRIVATE);
							// Both values default to 0, and only values longer than one character
							// are parsed.
							String back1 = wfPrefs.getString("back1", "0");
							String back2 = wfPrefs.getString("back2", "0");
							Log.d("WF_Http", "stb1:" + back1);
							Log.d("WF_Http", "stb2:" + back2);
							String didId;
							if (back1.length() > 1) {
								// Takes the text before the first %%, then the text before the
								// first ^^. For example, 17^^a%%18^^b gives 17.
								didId = back1.split("%%")[0].split("\\^\\^")[0];
							} else {
								didId = "0";
							}
							String passId;
							if (back2.length() > 1) {
								passId = back2.split("%%")[0].split("\\^\\^")[0];
							} else {
								passId = "0";
							}
							Log.d("WF_Http", "id1:" + didId);
							Log.d("WF_Http", "id2:" + passId);

							// passID comes from back2, and didID comes from back1.
							String encodedPassId = CodeCipher.encodeOrNull(passId);

							String encodedDidId = CodeCipher.encodeOrNull(didId);

							String bm = AppConfig.getDepartment(activity.getApplicationContext());
							String encodedBm = CodeCipher.encodeOrNull(bm);

							String loginFormat = "&passID=%s&didID=%s&bm=%s";

							String loginParams = String.format(loginFormat, encodedPassId, encodedDidId, encodedBm);

							String loginResponse = ServerApi.submitWorkflow("loginWFnotmp", loginParams);

							// Exceptions while parsing this reply are caught, and the success
							// toast is posted either way.
							if (loginResponse != null) {
								try {
									String loginText = CodeCipher.decode(loginResponse);
									Log.d("WF_Http", "登陆工作流返回:" + loginText);
									if (loginText.startsWith("OK")) {
										String[] wfs = loginText.split("\\|");
										Log.d("WF_Http", "split长:" + wfs.length);
										// split drops trailing empty pieces, so a reply ending in
										// | comes up short. Appending 0 restores the last field:
										// OK|a|b|c|d|e| gives 6 pieces, then 7.
										if (wfs.length < 7) {
											wfs = (loginText + "0").split("\\|");
										}
										// wfs[1] holds two ~~-separated parts of the form
										// mid(cname) and name(form-level). For example,
										// 7(D)~~u(2-5) stores mid 7, cname D, name u, form 2 and
										// level 5.
										String[] person = wfs[1].split("~~");
										SharedPreferences loginPrefs = activity
												.getApplicationContext()
												.getSharedPreferences(
														"WF_" + AppConfig.getUserId(),
														Context.MODE_PRIVATE);

										SharedPreferences.Editor loginEditor = loginPrefs.edit();
										int midEnd = person[0].indexOf("(");
										int cnameEnd = person[0].indexOf(")");
										int userOpen = person[1].indexOf("(");
										int userClose = person[1].indexOf(")");
										String[] formLevel = person[1]
												.substring(userOpen + 1, userClose)
												.split("-");
										loginEditor.putString("mid", person[0].substring(0, midEnd));
										loginEditor.putString("cname", person[0].substring(midEnd + 1, cnameEnd));
										loginEditor.putString("name", person[1].substring(0, userOpen));
										loginEditor.putString("form", formLevel[0]);
										loginEditor.putString("level", formLevel[1]);
										loginEditor.putString("order", wfs[5]);
										String back3 = loginPrefs.getString("back3", "");
										String datePart = activity.person2.substring(0, activity.person2.indexOf("("));
										// Builds an entry of the form
										// id^^part:title^^tuya^^pageExtra%%, where part is person2
										// up to its first opening parenthesis.
										String record = activity.wfid + "^^" + datePart + ":" + activity.wfTitle + "^^" + activity.tuya + "^^" + activity.pageExtra + "%%";
										debugMsg = "ostr:" + record;
										Log.d("WF_Info", debugMsg);
										debugMsg = "strs:" + step;
										Log.d("WF_Info", debugMsg);
										SharedPreferences.Editor infoEditor = activity.getApplicationContext()
												.getSharedPreferences("WF_infoback_" + AppConfig.getUserId(), Context.MODE_PRIVATE).edit();
										// The rebuilt trail is also kept under the flow id in a
										// separate per-user prefs file.
										infoEditor.putString(activity.wfid + "", step);
										infoEditor.commit();

										if (back3.length() > 1) {
											// The new entry is prepended, so R%% joined with an
											// existing S%% gives R%%S%%, newest first.
											record = record + back3;
										}

										loginEditor.putString("back3", record);
										loginEditor.putString("loginflag", "ok");
										Log.d("WF_Http", "sb3:" + record);
										String list;
										if (record.length() > 1) {
											// The stored list keeps fields 2 to 4 of the reply,
											// followed by the back3 chain.
											list = wfs[2] + "|" + wfs[3]
													+ "|" + wfs[4]
													+ "|" + record;
										} else {
											list = wfs[2] + "|" + wfs[3]
													+ "|" + wfs[4] + "|"
													+ "0";
										}
										Log.d("WF_Http", "str:" + list);
										loginEditor.putString("list", list);
										// This single commit writes the login fields, back3,
										// loginflag and list together.
										loginEditor.commit();
									} else {
										SharedPreferences.Editor errorEditor = activity.getApplicationContext()
												.getSharedPreferences("WF_" + AppConfig.getUserId(), Context.MODE_PRIVATE).edit();
										// A reply that does not start with OK only marks the login
										// as failed.
										errorEditor.putString("loginflag", "error");
										errorEditor.commit();
									}
								} catch (Exception e) {
								}
							}
							activity.checker.post(new SubmitSuccessRunnable2(this));
						} else if (decoded.equals("timeout")) {
							activity.checker.post(new SubmitTimeoutRunnable(this));
						} else {
							activity.checker.post(new SubmitFailRunnable(this));
						}
					}
				} catch (Exception e) {
					Log.e("WF_info", "err", e);
					activity.checker.post(new SubmitExceptionRunnable(this));
				}
			}
		} else {
			activity.checker.post(new FetchSignFailRunnable(this));
		}
		// Runs on every path that reaches the end of run, including when the file type could not
		// be determined.
		activity.checker.post(new DismissProgressRunnable2(this));
	}
}
