/*
 * Checks the name and phone fields of ChatActivity before a group member is added. On valid input
 * it shows a progress dialog and hands the request to AddMemberThread; on invalid input it only
 * shows a toast. The dialog is kept in progressDialog so that the thread's result runnables can
 * dismiss it later.
 */
package cn.gartador.chat;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.valvara.gartador.dialog.DialogUtil;

final class AddMemberClickListener implements View.OnClickListener {

    /**
     * Created again on each accepted click and dismissed by AddMemberSuccessRunnable or a failure
     * runnable through AddMemberThread.owner.
     */
    ProgressDialog progressDialog;
    final ChatActivity activity;

    AddMemberClickListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public final void onClick(View view) {
        // Matches only strings made of digits, the empty string included, so it is used below
        // together with a length check.
        Matcher matcher = Pattern.compile("^[0-9]*$")
                .matcher(this.activity.managerPhoneEdit.getText().toString());
        // The name must have at least two characters, so a one-character name is rejected here.
        if (this.activity.inputEdit.getText().toString().length() <= 1) {
            Toast.makeText(this.activity.getApplicationContext(), "添加的群成员名字必须两位以上", Toast.LENGTH_SHORT)
                    .show();
        } else if (this.activity.managerPhoneEdit.getText().toString().length() <= 1) {
            // A phone of zero or one character gets this prompt before any format check runs.
            Toast.makeText(this.activity.getApplicationContext(), "请输入要添加的电话", Toast.LENGTH_SHORT)
                    .show();
        } else if (this.activity.managerPhoneEdit.getText().toString().length() == 11
                && matcher.matches() && (
                this.activity.managerPhoneEdit.getText().toString().startsWith("13") ||
                        this.activity.managerPhoneEdit.getText().toString().startsWith("14") ||
                        this.activity.managerPhoneEdit.getText().toString().startsWith("15") ||
                        this.activity.managerPhoneEdit.getText().toString().startsWith("18"))) {

            // Accepted example: 13812345678 has 11 digits and starts with 13. Both 12812345678
            // (wrong prefix) and 1381234567 (10 digits) fall through to the format toast.
            this.progressDialog = DialogUtil.createProgressDialog(
                    this.activity, "添加成员", "添加中,请稍后...");
            try {
                // Errors from show() are ignored, so the request thread still starts.
                this.progressDialog.show();
            } catch (Exception e) {
            }
            new AddMemberThread(this).start();
        } else {
            Toast.makeText(this.activity.getApplicationContext(), "输入的电话格式不正确", Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
