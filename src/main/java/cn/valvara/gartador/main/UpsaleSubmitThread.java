/*
 * Worker thread that uploads the values typed into the activity's rows and stores them locally
 * once the server accepts them. It encodes each edit text into one dash-joined string and sends it
 * through ServerApi.submitSalesRecord together with the user, department, sale type, action and
 * row count, then decodes the reply. An "OK|" reply saves every row under its row name in
 * SharedPreferences and posts a success toast; other replies and exceptions post timeout or
 * failure toasts. The upload dialog is dismissed on every path.
 */
package cn.valvara.gartador.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Log;

import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

class UpsaleSubmitThread extends Thread {
    final upsaleActivity activity;
    private final String saleType;
    private final String action;

    UpsaleSubmitThread(upsaleActivity activity, String saleType, String action) {
        this.activity = activity;
        this.saleType = saleType;
        this.action = action;
    }

    @Override
    public void run() {
        try {
            // Each row adds "-" plus its encoded text, so two rows give "-" + encode(first) + "-"
            // + encode(second): a leading dash and no trailing one.
            StringBuffer backup = new StringBuffer();
            for (int i = 0; i < activity.rowNames.length; i++) {
                backup.append("-"
                        + CodeCipher.encodeOrNull(activity.editTexts[i]
                        .getText().toString()));
            }
            Log.d("upsale", "backup:" + backup.toString());
            // rowNames.length is sent as the row count, and editTexts must hold at least that many
            // entries here and in the save loop; a shortfall throws and ends in the exception
            // toast.
            String result = ServerApi.submitSalesRecord(
                    AppConfig.getUserId(), AppConfig.getBgPath(),
                    AppConfig.getDepartment(activity.getApplicationContext()),
                    saleType, action, String.valueOf(activity.rowNames.length),
                    backup.toString(), activity.getApplicationContext(),
                    AppConfig.getCompanyId(activity.getApplicationContext()));
            // A null result skips every toast; only the dialog dismissal below is posted.
            if (result != null) {
                String decode = CodeCipher
                        .decode(result);
                Log.d("upsale", "提交计划返回:" + decode);
                // Only replies that start with "OK|" count as success here, a stricter check than
                // the plain OK prefix in SalesFetchThread2.
                if (decode.startsWith("OK|")) {
                    // The preferences file name combines action, sale type and user id, so each
                    // action and type pair keeps its own saved rows.
                    SharedPreferences preferences = activity
                            .getSharedPreferences(String.valueOf(action)
                                            + "_" + saleType + "_"
                                            + AppConfig.getUserId(),
                                    Context.MODE_PRIVATE);
                    Editor edit = preferences.edit();
                    Editor dailyEdit = null;
                    if ((action.equals("UpSaleSingle") && saleType
                            .equals("singlesale"))
                            || (action.equals("UpTaskSingle") && saleType
                            .equals("singletask"))) {
                        // Remember each day that has an upload, separated by "###"
                        StringBuffer tag = new StringBuffer();
                        tag.append(preferences.getString("date_log", ""));
                        String tagStr = tag.toString();
                        // With "D1###" stored, an upload on D2 gives "D1###D2###", and a second
                        // upload on D2 leaves it unchanged.
                        if (tagStr.indexOf(upsaleActivity.currentDate()
                                + "###") == -1) {
                            tag.append(upsaleActivity.currentDate()
                                    + "###");
                        }
                        edit.putString("date_log", tag.toString());

                        // The per-day file adds the current date to the name, so each day's single
                        // upload keeps its own copy of the rows.
                        SharedPreferences dailyPrefs = activity
                                .getSharedPreferences(action
                                                + "_"
                                                + saleType
                                                + "_"
                                                + upsaleActivity.currentDate()
                                                + "_" + AppConfig.getUserId(),
                                        Context.MODE_PRIVATE);
                        dailyEdit = dailyPrefs.edit();

                    } else {
                        // Department-day pairs overwrite date_log with today's date and every
                        // other pair stores the current month segment, so in these cases date_log
                        // holds only the latest value.
                        if ((action.equals("UpDepartDaySale") && saleType
                                .equals("departdaysale")) || (action.equals("UpDepartDayTask") && saleType
                                .equals("departdaytask"))) {
                            edit.putString("date_log", upsaleActivity.currentDate());
                        } else {
                            edit.putString("date_log", upsaleActivity.currentMonthSegment());
                        }
                    }

                    for (int i = 0; i < activity.rowNames.length; i++) {
                        edit.putString(activity.rowNames[i],
                                activity.editTexts[i].getText()
                                        .toString());
                        // dailyEdit is non-null only for the single-sale and single-task pairs, so
                        // only those uploads also write the per-day copy.
                        if (dailyEdit != null) {
                            dailyEdit.putString(activity.rowNames[i],
                                    activity.editTexts[i].getText()
                                            .toString());

                        }
                    }
                    // commit writes synchronously on this worker thread; the per-day file is saved
                    // before the main one.
                    if (dailyEdit != null) {
                        dailyEdit.commit();
                    }
                    edit.commit();
                    activity.handler.post(new SubmitSuccessToast(this));
                } else {
                    // A decoded reply of exactly "timeout" gets the timeout toast; any other
                    // non-OK reply gets the generic failure toast.
                    if (decode.equals("timeout")) {
                        activity.handler.post(new SubmitTimeoutToast(this));
                    } else {
                        activity.handler.post(new SubmitFailToast(this));
                    }
                }
            }
        } catch (Exception e) {
            Log.e("error", "e", e);
            activity.handler.post(new SubmitExceptionToast(this));
        }
        // Posted after any toast, so the dismissal runs last on the handler on every path,
        // including after exceptions.
        activity.handler.post(new DismissSubmitDialog(this));
    }


}
