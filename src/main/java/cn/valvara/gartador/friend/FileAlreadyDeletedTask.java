/*
 * Posted by DeleteThread3 when the decoded reply contains "004"; closes deleteDialog if it is
 * showing and shows a toast.
 */
package cn.valvara.gartador.friend;

import android.widget.Toast;

final class FileAlreadyDeletedTask implements Runnable {
    final DeleteThread3 owner;

    FileAlreadyDeletedTask(DeleteThread3 outer) {
        owner = outer;
    }

    @Override
    public final void run() {
        // Errors from dismissing are swallowed so that the toast still appears.
        try {
            if (owner.owner.owner.activity.deleteDialog.isShowing()) {
                owner.owner.owner.activity.deleteDialog.dismiss();
            }
        } catch (Exception e) {
        }
        Toast.makeText(owner.owner.owner.activity.getApplicationContext(), "\u6587\u4EF6\u5DF2\u7ECF\u88AB\u5220\u9664,\u8BF7\u91CD\u65B0\u83B7\u53D6\u5217\u8868", Toast.LENGTH_SHORT).show();
    }
}
