/*
 * A background thread that gets a logic question for the current user and reports the outcome by
 * posting one Runnable to questSelectActivity's handler. Question state lives in a per-user
 * SharedPreferences file whose name is "que_lj_" plus the user id. If ans_flag holds anything
 * other than its default, the thread skips the network and posts QuestLoadEmptyRedirect. Otherwise
 * it requests a question, decodes the reply, stores its fields, downloads any image into
 * NetImageStore, and posts a success, timeout or failure Runnable. Every Runnable it posts
 * dismisses the question dialog on the handler's thread.
 */
package cn.valvara.gartador.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import cn.gartador.chat.StoragePaths;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import cn.valvara.gartador.db.NetImageStore;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.net.ServiceClient;

final class QuestSelectLoadThread extends Thread {
    final questSelectActivity selectActivity;

    QuestSelectLoadThread(questSelectActivity selectActivity) {
        this.selectActivity = selectActivity;
    }

    public final void run() {
        // The file name includes the user id, so each user keeps separate question state.
        SharedPreferences users = this.selectActivity.getApplicationContext().getSharedPreferences("que_lj_" + AppConfig.getUserId(), Context.MODE_PRIVATE);
        // A question is only fetched when none is cached yet
        if (users.getString("ans_flag", "无").equals("无")) {
            try {
                // The encoded value is appended to the logic request as the gain parameter.
                String JoinUrl = "&gain=" + CodeCipher.encodeOrNull("0");
                String json = ServerApi.submitGame("logic", JoinUrl);
                Log.d("quest", "逻辑题原始返回:" + json);
                if (json != null) {
                    // Only a non-null reply is decoded, and every check below runs on the decoded
                    // text.
                    json = CodeCipher.decode(json);
                    Log.d("quest", "逻辑题返回:" + json);
                    if (json.startsWith("OK")) {
                        // The payload follows the first "|" and its fields are split on "~~"; for
                        // example, "OK|7~~q~~u~~A~~B~~5" gives six entries: id 7, content q, img
                        // u, ans_sel A, ans_edit B and point 5.
                        String[] arr = json.substring(json.indexOf("|") + 1).split("~~");
                        // Six fields are the minimum; with five or fewer, nothing is saved and
                        // QuestLoadFailToast is posted.
                        if (arr.length > 5) {
                            SharedPreferences.Editor txtContent = users.edit();
                            txtContent.putString("id", arr[0]);
                            txtContent.putString("content", arr[1]);
                            txtContent.putString("img", arr[2]);
                            txtContent.putString("ans_sel", arr[3]);
                            txtContent.putString("ans_edit", arr[4]);
                            txtContent.putString("point", arr[5]);
                            // The seventh field is optional; when it is absent, recontent is
                            // written as an empty string, so an earlier question's value is
                            // overwritten.
                            if (arr.length > 6) {
                                txtContent.putString("recontent", arr[6]);
                            } else {
                                txtContent.putString("recontent", "");
                            }
                            // Setting ans_flag to wait marks the question as cached, so a later
                            // run takes the skip branch; ans_count starts at 0.
                            txtContent.putString("ans_flag", "wait");
                            txtContent.putInt("ans_count", 0);
                            // commit writes synchronously on this background thread, so the prefs
                            // are stored before any Runnable is posted.
                            txtContent.commit();
                            // Only a non-empty image URL triggers a download; otherwise
                            // QuestLoadRedirect is posted at once.
                            if (arr[2].length() > 0) {
                                String stringUrl = arr[2];
                                // The file name is made distinct by
                                // questSelectActivity.currentTimestamp and placed in the directory
                                // StoragePaths returns for the key quest.
                                String myPath = String.valueOf(StoragePaths.getImageDirForKey("quest")) + "/quest" + questSelectActivity.currentTimestamp() + ".jpg";
                                json = ServiceClient.downloadFileWithTimeout(stringUrl, myPath, 30);
                                // On timeout the prefs are already saved with ans_flag wait, so
                                // only the timeout toast shows, and the next run skips the fetch.
                                if (!json.equals("timeout")) {
                                    NetImageStore imgBs = new NetImageStore(this.selectActivity.getApplicationContext());
                                    // The store is opened right before the insert and closed right
                                    // after it, all on this thread.
                                    imgBs.open();
                                    imgBs.insertImage(arr[2], json);
                                    imgBs.close();
                                    this.selectActivity.handler.post(new QuestLoadSuccessRedirect(this));
                                    return;
                                }
                                this.selectActivity.handler.post(new QuestLoadTimeoutToast(this));
                                return;
                            }
                            this.selectActivity.handler.post(new QuestLoadRedirect(this));
                            return;
                        }
                        this.selectActivity.handler.post(new QuestLoadFailToast(this));
                    } else if (json.equals("timeout")) {
                        this.selectActivity.handler.post(new QuestLoadTimeoutNotice(this));
                    } else if (json.indexOf("444") != -1) {
                        this.selectActivity.handler.post(new QuestNoQuestionToast(this));
                    } else {
                        this.selectActivity.handler.post(new QuestLoadFailNotice(this));
                    }
                } else {
                    this.selectActivity.handler.post(new QuestLoadFailToastB(this));
                }
            } catch (Exception e) {
                Log.e("quest", "err", e);
                this.selectActivity.handler.post(new QuestLoadErrorToast(this));
            }
        } else {
            this.selectActivity.handler.post(new QuestLoadEmptyRedirect(this));
        }
    }
}
