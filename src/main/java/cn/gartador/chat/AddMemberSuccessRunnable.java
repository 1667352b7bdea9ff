/*
 * Finishes a successful add on the UI thread: it closes the dialog, toasts success, appends the
 * new member to memberDisplayList and clears both input fields.
 */
package cn.gartador.chat;

import android.view.View;
import android.widget.Toast;

final class AddMemberSuccessRunnable implements Runnable {

    final AddMemberThread thread;

    AddMemberSuccessRunnable(AddMemberThread addMemberThread) {
        this.thread = addMemberThread;
    }

    @Override
    public final void run() {
        try {
            this.thread.owner.progressDialog.dismiss();
        } catch (Exception e) {
        }
        Toast.makeText(this.thread.owner.activity.getApplicationContext(), "添加成功", Toast.LENGTH_SHORT).show();

        // The entry is built from the fields while they are still filled, so this must come before
        // they are cleared. Example: phone 13812345678 and name ab give
        // "13812345678(ab-短信在线)[1-未知-{离线}".
        this.thread.owner.activity.memberDisplayList.add(
                new StringBuilder(String.valueOf(this.thread.owner.activity.managerPhoneEdit.getText().toString()))
                .append("(")
                .append(this.thread.owner.activity.inputEdit.getText().toString())
                .append("-短信在线)[1-未知-{离线}")
                .toString());

        // Clearing is safe here because AddMemberThread read the fields before it posted this
        // runnable.
        this.thread.owner.activity.managerPhoneEdit.setText("");
        this.thread.owner.activity.inputEdit.setText("");
        // Refreshes the list after the add, then shows it and hides the loading layout.
        this.thread.owner.activity.chatNotifier.notifyDataSetChanged();
        this.thread.owner.activity.groupListView.setVisibility(View.VISIBLE);
        this.thread.owner.activity.groupLoadingLayout.setVisibility(View.GONE);

    }
}
