/*
 * Checks the name and phone typed into MemberActivity before a member is added. Bad input shows a
 * toast and stops there. Good input shows a progress dialog, keeps it in progressDialog and starts
 * AddMemberThread2. That thread's result runnables later dismiss the dialog through this listener.
 */
package cn.valvara.gartador.member;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.valvara.gartador.dialog.DialogUtil;

final class AddMemberClickListener implements
        android.view.View.OnClickListener {
    /**
     * Assigned just before the worker starts, because AddMemberSuccessRunnable and
     * AddMemberFailureRunnable reach it through this listener to dismiss it.
     */
    ProgressDialog progressDialog;
    final MemberActivity activity;

    AddMemberClickListener(MemberActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        // With "*" the pattern also matches an empty string, but the length checks below reject
        // that first.
        Pattern pattern = Pattern.compile("^[0-9]*$");
        Matcher matcher = pattern.matcher(activity.phoneInput.getText()
                .toString());
        // The checks run in order: name longer than one character, then a phone longer than one
        // character, then the phone format. A one-letter name gets the toast saying the name must
        // have at least two characters.
        if (activity.nameInput.getText().toString().length() > 1) {
            if (activity.phoneInput.getText().toString().length() > 1) {
                // The phone must be exactly 11 digits and start with 13, 14, 15 or 18. For
                // example, "13812345678" passes, while "17012345678" or "1381234567" gets the
                // "phone format is incorrect" toast.
                if (activity.phoneInput.getText().toString().length() != 11
                        || !matcher.matches()
                        || (!activity.phoneInput.getText().toString()
                                .startsWith("13")
                                && !activity.phoneInput.getText().toString()
                                        .startsWith("14")
                                && !activity.phoneInput.getText().toString()
                                        .startsWith("15") && !activity.phoneInput
                                .getText().toString().startsWith("18"))) {
                    Toast.makeText(activity
                            .getApplicationContext(), "输入的电话格式不正确", Toast.LENGTH_SHORT)
                            .show();
                    return;
                }
                progressDialog = DialogUtil.createProgressDialog(activity,
                        "\u6DFB\u52A0\u6210\u5458",
                        "\u6DFB\u52A0\u4E2D,\u8BF7\u7A0D\u540E...");
                try {
                    // A failure in show() is swallowed, so the add still goes ahead without a
                    // visible dialog.
                    progressDialog.show();
                } catch (Exception exception) {
                }
                (new AddMemberThread2(this)).start();
            } else {
                Toast.makeText(activity
                        .getApplicationContext(), "请输入要添加的电话", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity
                    .getApplicationContext(), "添加的群成员名字必须两位以上", Toast.LENGTH_SHORT).show();
        }
    }
}
