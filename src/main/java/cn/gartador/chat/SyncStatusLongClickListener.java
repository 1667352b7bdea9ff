package cn.gartador.chat;

import android.app.ProgressDialog;
import android.view.View;

import cn.valvara.gartador.dialog.DialogUtil;

/**
 * 长按会议状态: 从服务器刷新本组的会议状态 (StatusRefreshThread)
 *
 */
final class SyncStatusLongClickListener implements View.OnLongClickListener {
    ProgressDialog progressDialog;
    final ChatActivity activity;

    SyncStatusLongClickListener(ChatActivity chatActivity) {
        activity = chatActivity;
    }

    @Override
    public final boolean onLongClick(View view) {
        progressDialog = DialogUtil.createProgressDialog(activity, "刷新状态",
                "正在刷新状态,请稍后...");
        try {
            progressDialog.show();
        } catch (Exception _ex) {
        }
        (new StatusRefreshThread(this)).start();
        return true;
    }
}
