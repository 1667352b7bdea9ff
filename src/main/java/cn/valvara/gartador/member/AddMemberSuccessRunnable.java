/*
 * Runs on the UI thread after an OK reply: closes the dialog, shows an "add succeeded" toast,
 * appends the new member row, clears both inputs and refreshes the list.
 */
package cn.valvara.gartador.member;

import android.widget.Toast;

final class AddMemberSuccessRunnable implements Runnable {
    final AddMemberThread2 thread;

    AddMemberSuccessRunnable(AddMemberThread2 thread) {
        this.thread = thread;
    }

    public final void run() {
        try {
            thread.listener.progressDialog.dismiss();
        } catch (Exception exception) {
        }
        Toast.makeText(thread.listener.activity
                .getApplicationContext(), "添加成功", Toast.LENGTH_SHORT).show();
        // Builds a row in the "phone(name-…)[…" shape that MemberItemClickListener3 parses. Phone
        // 13812345678 with name Li gives "13812345678(Li-短信在线)[1-未知-{离线}".
        thread.listener.activity.displayList
                .add((new StringBuilder(
                        String.valueOf(thread.listener.activity.phoneInput
                                .getText().toString())))
                        .append("(")
                        .append(thread.listener.activity.nameInput
                                .getText().toString())
                        .append("-短信在线)[1-未知-{离线}").toString());
        // The inputs are read above before being cleared here; clearing them first would append an
        // empty row.
        thread.listener.activity.phoneInput.setText("");
        thread.listener.activity.nameInput.setText("");
        thread.listener.activity.listAdapter.notifyDataSetChanged();
    }
}
