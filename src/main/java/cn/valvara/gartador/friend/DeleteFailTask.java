/*
 * Posted by DeleteThread3 when the decoded reply is not OK, not "timeout" and has no "004"; closes
 * deleteDialog and shows a failure toast.
 */
package cn.valvara.gartador.friend;

import android.widget.Toast;

final class DeleteFailTask implements Runnable {
    final DeleteThread3 owner;

    DeleteFailTask(DeleteThread3 outer) {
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
        Toast.makeText(owner.owner.owner.activity.getApplicationContext(), "\u5220\u9664\u5931\u8D25", Toast.LENGTH_SHORT).show();
    }
}
