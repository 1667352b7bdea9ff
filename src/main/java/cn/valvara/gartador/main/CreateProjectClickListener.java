/*
 * Handles the create button. When the activity is pending, it validates the form and starts the
 * create request; otherwise it just finishes the activity. The loading dialog is shown before any
 * check, so each rejecting branch must dismiss it. On success the dialog stays up until a
 * CreateProjectThread result runnable dismisses it.
 */
package cn.valvara.gartador.main;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

final class CreateProjectClickListener implements View.OnClickListener {
    CreateProjectClickListener(PLNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if(this.activity.pending) {
            this.activity.loadingDialog = cn.valvara.gartador.dialog.DialogUtil.createProgressDialog(this.activity, "加载中...", "请等待...");
            this.activity.loadingDialog.show();
            if(!cn.valvara.gartador.dialog.NetworkUtil.isNetworkAvailable(this.activity)) {
                this.activity.loadingDialog.dismiss();
                Toast.makeText(this.activity, "无网络", Toast.LENGTH_SHORT).show();
            } else {
                // Stored on the activity because CreateProjectThread reads groupName from there
                // when it builds the request.
                this.activity.groupName = this.activity.inputEdit.getText().toString();
                if(PLNewActivity.checkProjectName(this.activity)) {
                    // Accepts 2 to 12 characters, so both length 1 and length 13 are rejected.
                    if(this.activity.groupName.length() > 1 && this.activity.groupName.length() < 13) {
                        Log.i("TAG", "mset:" + this.activity.seenKeys.size());
                        // Requires at least two entries in seenKeys.
                        if(this.activity.seenKeys.size() > 1) {
                            (new CreateProjectThread(this)).start();
                        } else {
                            this.activity.loadingDialog.dismiss();
                            Toast.makeText(this.activity, "请选择成员", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        this.activity.loadingDialog.dismiss();
                        Toast.makeText(this.activity, "项目名必须在1到12位内", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    this.activity.loadingDialog.dismiss();
                    Toast.makeText(this.activity, "不能使用特殊字符", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            this.activity.finish();
        }

    }

    final PLNewActivity activity;
}
