/*
 * Posted by DeleteThread3 when the decoded reply equals "timeout"; closes deleteDialog if it is
 * showing and shows a timeout toast.
 */
package cn.valvara.gartador.friend;

import android.widget.Toast;

final class DeleteTimeoutTask2 implements Runnable {
    final DeleteThread3 owner;

    DeleteTimeoutTask2(DeleteThread3 outer) {
        owner = outer;
    }

    @Override
    public final void run() {
        // Errors from dismissing are swallowed so that the toast is still shown.
        try {
            if (owner.owner.owner.activity.deleteDialog.isShowing()) {
                owner.owner.owner.activity.deleteDialog.dismiss();
            }
        } catch (Exception e) {
        }
        Toast.makeText(owner.owner.owner.activity.getApplicationContext(), "\u5220\u9664\u8D85\u65F6", Toast.LENGTH_SHORT).show();
    }
}
