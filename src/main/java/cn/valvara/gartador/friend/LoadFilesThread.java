/*
 * Worker thread that fetches the share download list and keeps the last good reply in per-user
 * preferences. When the fetch times out, fails, returns null or throws, it falls back to that
 * cached copy. Each path parses either the fresh or the cached reply through
 * GRBackActivity.parseFileList, then posts a toast task for that failure kind. The thread ends by
 * posting DismissProgressTask2 to close loadingDialog.
 */
package cn.valvara.gartador.friend;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;

final class LoadFilesThread extends Thread {
    final GRBackActivity activity;

    private boolean loaded; // true=success

    LoadFilesThread(GRBackActivity outer) {
        activity = outer;
    }

    @Override
    public final void run() {
        try {
            String reply = ServerApi.fetchShareDownloads(activity.getApplicationContext());
            Log.d("gr", (new StringBuilder("\u4E2A\u4EBA\u4E0B\u8F7D\u5217\u8868\u8FD4\u56DE:")).append(reply).toString());
            // One preferences file per user, "grb_" plus the user id, in private mode; key
            // "back" holds the last good reply.
            SharedPreferences prefs = activity.getApplicationContext().getSharedPreferences(
                    (new StringBuilder("grb_")).append(AppConfig.getUserId()).toString(), Context.MODE_PRIVATE);
            if (reply != null) {
                // Only replies starting with "ok|" are stored, so a stored value never equals this
                // default, which marks that nothing is cached.
                String cached = prefs.getString("back", "\u65E0");
                if (reply.startsWith("ok|")) {
                    // The reply is saved before parsing, and commit writes synchronously, so the
                    // cache is already in place if parsing then throws; the catch block would then
                    // parse this same reply again.
                    android.content.SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("back", reply);
                    editor.commit();
                    loaded = true;
                    Log.d("CS_Http", "1");
                    GRBackActivity.parseFileList(activity, reply);
                } else if (reply.equals("timeout")) {
                    loaded = false;
                    if (!cached.equals("\u65E0")) {
                        Log.d("CS_Http", "2");
                        GRBackActivity.parseFileList(activity, cached);
                    }

                    // The cached list is parsed before the timeout toast is posted.
                    activity.handler.post(new TimeoutToastTask2(this));
                } else {
                    loaded = false;
                    if (!cached.equals("\u65E0")) {
                        Log.d("CS_Http", "3");
                        GRBackActivity.parseFileList(activity, cached);
                    }

                    activity.handler.post(new ListFailToast(this));
                }
            } else {
                // A null reply also falls back to the cache, but it posts ListFailToastNull.
                loaded = false;
                reply = prefs.getString("back", "\u65E0");
                if (!reply.equals("\u65E0")) {
                    Log.d("CS_Http", "4");
                    GRBackActivity.parseFileList(activity, reply);
                }

                activity.handler.post(new ListFailToastNull(this));
            }
        } catch (Exception exception) {
            // prefs from the try block is out of scope here, so the preferences are opened again;
            // the fallback matches the other failure paths.
            loaded = false;
            String cached = activity.getApplicationContext().getSharedPreferences(
                    (new StringBuilder("grb_")).append(AppConfig.getUserId()).toString(), Context.MODE_PRIVATE)
                    .getString("back", "\u65E0");
            if (!cached.equals("\u65E0")) {
                Log.d("CS_Http", "5");
                GRBackActivity.parseFileList(activity, cached);
            }

            activity.handler.post(new ListErrorToast(this));
            Log.e("CS_Http", "err", exception);
        }
        // This post follows the try/catch, so loadingDialog is dismissed both on success and after
        // a caught failure.
        activity.handler.post(new DismissProgressTask2(this));
    }
}
