/*
 * Checks the password change dialog's three fields in a fixed order and shows a short toast for
 * the first rule that fails. Only when every check passes does it store a progress dialog in
 * MoreActivity.progressDialog, show it, and start a PasswordChangeThread with the old and new
 * fields.
 */
package cn.gartador.more;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import cn.valvara.gartador.dialog.DialogUtil;
import cn.valvara.gartador.util.AppConfig;

final class PasswordChangeClickListener implements DialogInterface.OnClickListener {

    final MoreItemClickListener owner;
    private final EditText oldPassword;
    private final EditText newPassword;
    private final EditText confirmPassword;

    PasswordChangeClickListener(MoreItemClickListener owner, EditText oldPassword,
            EditText newPassword, EditText confirmPassword) {
        this.owner = owner;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.confirmPassword = confirmPassword;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Each field must hold one or more ASCII letters or digits, so an empty field fails here
        // before any later check.
        if (!oldPassword.getText().toString().matches("^[A-Za-z0-9]+$")
                || !newPassword.getText().toString().matches("^[A-Za-z0-9]+$")
                || !confirmPassword.getText().toString().matches("^[A-Za-z0-9]+$")) {
            Toast.makeText(owner.activity, "密码只能为数字或者英文,请重新操作", Toast.LENGTH_SHORT).show();
        } else if (!oldPassword.getText().toString().equals(AppConfig.getProvince())) {
            // The old value must equal AppConfig.getProvince() exactly, including letter case.
            Toast.makeText(owner.activity, "密码不正确,请重新操作", Toast.LENGTH_SHORT).show();
        } else if (newPassword.getText().toString().length() <= 5
                || newPassword.getText().toString().length() >= 13) {
            // New values of 6 to 12 characters pass; for example, 5 or 13 characters end up here.
            Toast.makeText(owner.activity, "新密码必须在6至12位数,请重新操作", Toast.LENGTH_SHORT).show();
        } else if (!newPassword.getText().toString().equals(confirmPassword.getText().toString())) {
            // The confirmation is compared last and has no length check of its own, because it
            // must equal the already checked new value.
            Toast.makeText(owner.activity, "新密码必须确认一致,请重新操作", Toast.LENGTH_SHORT).show();
        } else {
            // The dialog is assigned to the activity field before the thread starts, so the field
            // is already set when the thread runs.
            owner.activity.progressDialog = DialogUtil.createProgressDialog(owner.activity,
                    "上传中", "上传中,请稍后");
            owner.activity.progressDialog.show();
            new PasswordChangeThread(this, oldPassword, newPassword).start();
        }
    }
}
