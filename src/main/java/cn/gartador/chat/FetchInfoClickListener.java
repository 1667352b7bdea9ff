/*
 * On click, hides the album panel, shows a progress dialog and starts a FetchInfoThread, which
 * reaches the activity through this listener.
 */
package cn.gartador.chat;

import android.app.ProgressDialog;
import android.view.View;

import cn.valvara.gartador.dialog.DialogUtil;

final class FetchInfoClickListener implements View.OnClickListener {
    ProgressDialog progressDialog;
    final ChatActivity activity;

    FetchInfoClickListener(ChatActivity chatActivity) {
        activity = chatActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.albumLayout.setVisibility(View.GONE);
        progressDialog = DialogUtil.createProgressDialog(activity, "获取信息",
                "正在获取信息,请稍后...");
        // If the dialog fails to show, the exception is ignored and the fetch thread still starts.
        try {
            progressDialog.show();
        } catch (Exception _ex) {
        }
        (new FetchInfoThread(this)).start();
    }
}
