/*
 * Checks the password-change dialog's three fields in order and starts the server change only when
 * all checks pass. Each failed check shows its own toast and stops there, without touching the
 * progress dialog.
 */
package cn.gartador.more;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import cn.valvara.gartador.dialog.DialogUtil;
import cn.valvara.gartador.util.AppConfig;

final class PasswordChangeListener implements DialogInterface.OnClickListener{
	
	final OptionActivity activity;
	private final EditText oldPassword, newPassword, confirmPassword;

	PasswordChangeListener(OptionActivity activity, EditText oldPassword,
			EditText newPassword, EditText confirmPassword) {
		this.activity = activity;
		this.oldPassword = oldPassword;
		this.newPassword = newPassword;
		this.confirmPassword = confirmPassword;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
				// All three fields must be non-empty and contain only ASCII letters and digits; an
				// empty field fails the "+" in the pattern.
				if(oldPassword.getText().toString().matches("^[A-Za-z0-9]+$")&&
            		   newPassword.getText().toString().matches("^[A-Za-z0-9]+$")&&
            		   confirmPassword.getText().toString().matches("^[A-Za-z0-9]+$"))
            	   {
            		  // The old password must equal the value AppConfig.getProvince() returns; the
            		  // thread stores the new password there after a successful change.
            		  if(oldPassword.getText().toString().equals(AppConfig.getProvince()))
            		  {
            			  // The allowed length is 6 to 12: "abc123" with length 6 passes, and
            			  // "abc12" with length 5 fails.
            			  if(newPassword.getText().toString().length()>5&&newPassword.getText().toString().length()<13)
            			  {
            				  if(newPassword.getText().toString().equals(confirmPassword.getText().toString()))
                			  {
                			      // The progress dialog is stored on the activity before the
                			      // thread starts, because the result runnables dismiss it from
                			      // there.
                			      activity.progressDialog = DialogUtil.createProgressDialog(activity, "上传中", "上传中,请稍后");
                			      activity.progressDialog.show();
                				  Thread changePasswordThread = new PasswordChangeThread2(this, oldPassword, newPassword);
                				  changePasswordThread.start();
                			  }else{
                				  Toast.makeText(activity.getApplicationContext(), "新密码必须确认一致,请重新操作", Toast.LENGTH_SHORT).show();
                			  }
            			  }else{
            				  Toast.makeText(activity.getApplicationContext(), "新密码必须在6至12位数,请重新操作", Toast.LENGTH_SHORT).show();
            			  }
            		  }else{
            			  Toast.makeText(activity.getApplicationContext(), "密码不正确,请重新操作", Toast.LENGTH_SHORT).show();
            		  }
            	   }else{
            		   Toast.makeText(activity.getApplicationContext(), "密码只能为数字或者英文,请重新操作", Toast.LENGTH_SHORT).show();
            	   } 
		
	}

}
