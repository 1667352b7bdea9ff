/*
 * Worker thread that requests sales data from the server, decodes the reply and hands any
 * OK-prefixed result to the activity's handleSalesResponse. Each failure path posts its own toast
 * to the activity handler, and the fetch dialog is dismissed afterwards on every path.
 */
package cn.valvara.gartador.main;

import android.util.Log;

import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

class SalesFetchThread2 extends Thread {
    final upsaleActivity activity;

    /**
     * These values are passed to ServerApi.submitSalesRecord in the same order as the constructor
     * receives them.
     */
    private final String appKey;
    private final String secret;
    private final String department;
    private final String startDate;
    private final String endDate;
    private final String scope;

    SalesFetchThread2(upsaleActivity app, String appKey, String secret, String department, String startDate, String endDate, String scope) {
        activity = app;
        this.appKey = appKey;
        this.secret = secret;
        this.department = department;
        this.startDate = startDate;
        this.endDate = endDate;
        this.scope = scope;
    }

    @Override
    public void run() {
        try {
            // This blocking call runs on this thread rather than the UI thread; an empty string
            // and the company id fill the remaining parameters.
            String result = ServerApi.submitSalesRecord(this.appKey,
                    this.secret, this.department,
                    this.startDate, this.endDate,
                    this.scope, "", activity.getApplicationContext(),
                    AppConfig.getCompanyId(activity.getApplicationContext()));
            if (result != null) {
                String pageContent = CodeCipher
                        .decode(result);
                Log.d("sales", "获取数据:" + pageContent);
                if (pageContent.startsWith("OK")) {
                    // handleSalesResponse is called directly on this worker thread, not posted to
                    // the handler.
                    activity.handleSalesResponse(pageContent, department, endDate,
                            startDate, scope);
                } else {
                    // A decoded reply of exactly "timeout" gets the timeout toast; any other
                    // non-OK reply gets the generic failure toast.
                    if (pageContent.equals("timeout")) {
                        activity.handler.post(new FetchTimeoutToast(this));
                    } else {
                        activity.handler.post(new FetchFailToast(this));
                    }
                }
            } else {
                activity.handler.post(new FetchNullToast(this));
            }
        } catch (Exception e) {
            Log.e("error", "e", e);
            activity.handler.post(new FetchExceptionToast(this));

        }
        // Posted after any toast, so the handler dismisses the dialog only after the message has
        // been queued.
        activity.handler.post(new DismissFetchDialog(this));
    }


}
