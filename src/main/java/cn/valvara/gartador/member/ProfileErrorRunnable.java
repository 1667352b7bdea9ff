/*
 * Reports a failed profile load in MemberImActivity. It dismisses the progress dialog and ignores
 * any exception from that call. It then shows a dialog saying the personal data could not be
 * fetched. Its 确定 (OK) button finishes the activity through FinishDialogListener.
 */
package cn.valvara.gartador.member;

import android.app.AlertDialog;

import cn.valvara.gartador.R;

final class ProfileErrorRunnable implements Runnable {
    final MemberImActivity activity;

    ProfileErrorRunnable(MemberImActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        try {
            activity.progressDialog.dismiss();
        } catch (Exception ex) {
            // ignore
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setIcon(R.drawable.icon);
        dialog.setTitle("无法获取个人资料");
        dialog.setMessage("获取人物资料失败,请重新尝试.");
        dialog.setPositiveButton("确定", new FinishDialogListener(this));
        final AlertDialog alert = dialog.create();
        if (!alert.isShowing()) {
            alert.show();
        }
    }
}
