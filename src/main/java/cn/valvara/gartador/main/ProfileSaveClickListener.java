/*
 * Save-button handler for SelfActivity that checks the form before starting SaveProfileThread.
 * With no network it shows a toast and finishes; if profileLoading is false it just finishes.
 * Otherwise the checks run in order, and the first failure shows a toast: valid characters,
 * signature and motto of at most 30 characters, birthday set, age set, and age from 0 to 119. Only
 * when every check passes does it show a progress dialog and start the save thread.
 */
package cn.valvara.gartador.main;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.valvara.gartador.R;
import cn.valvara.gartador.dialog.NetworkUtil;

final class ProfileSaveClickListener implements View.OnClickListener {
    /**
     * Created just before the save thread starts; DismissDialogTask3 closes it once saving ends.
     */
    AlertDialog progressDialog;
    final SelfActivity activity;

	ProfileSaveClickListener(final SelfActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		try {
			Log.i("MainAct", "40");
			final boolean valid = activity.isInputValid(activity);
			final boolean netFlag = NetworkUtil.isNetworkAvailable(activity);
			Log.d("TAG", "NET=" + netFlag);
			Log.d("TAG", "flag:" + valid);
			Log.d("TAG", "timeoutflag:" + activity.profileLoading);

			Log.i("MainAct", "41");

			// Reads profileFields[11], so profileFields must hold at least 12 entries before a
			// click; otherwise the exception lands in the outer catch.
			Log.i("MainAct", "....." + activity.profileFields[11].split("~~").length);
			Log.i("MainAct", "picName:" + activity.picName);

			if (netFlag == true) {
				if (activity.profileLoading == true) {
					if (valid) {
						String input = activity.signInput.getText().toString();
						if(input.length()>30){
							Toast.makeText(activity.getApplicationContext(), "签名的字数不能多于30位", Toast.LENGTH_SHORT).show();
						}else{
							String input2 = activity.mingInput.getText().toString();
							if(input2.length()>30){
								Toast.makeText(activity.getApplicationContext(), "座右铭的字数不能多于30位", Toast.LENGTH_SHORT).show();
							}else{
								if(activity.bornInput.getText().toString().equals("未知")){
									Toast.makeText(activity.getApplicationContext(), "必须设置生日", Toast.LENGTH_SHORT).show();
								}else{
									if(activity.oldInput.getText().toString().equals("未知")||activity.oldInput.length()==0){
										Toast.makeText(activity.getApplicationContext(), "必须设置年龄", Toast.LENGTH_SHORT).show();
									}else{
										// An age that is not a number, such as "12a", makes
										// parseInt throw, and the outer catch shows the generic
										// failure toast.
										if(Integer.parseInt(activity.oldInput.getText().toString())>119||Integer.parseInt(activity.oldInput.getText().toString())<0){
											Toast.makeText(activity.getApplicationContext(), "年龄必须在0~119之间", Toast.LENGTH_SHORT).show();
										}else{
											if (activity.mingInput.getText().toString().length()<=30&&activity.signInput.getText().toString().length()<=30) {
												AlertDialog.Builder alertBuilders = new AlertDialog.Builder(activity);
												alertBuilders.setIcon(R.drawable.icon);
												alertBuilders.setTitle("处理中");
												alertBuilders.setMessage("处理中...");
												progressDialog = alertBuilders.create();
												// If the dialog fails to show, the error is ignored
												// and the save still starts.
												try { progressDialog.show(); }catch (Exception e) { }
												Log.i("MainAct", "42");
												new SaveProfileThread(this).start();
											}
										}
									}
								}
							}
						}					
					} else {
						Toast.makeText(activity.getApplicationContext(),
								"传入的消息中有非法字符",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					activity.finish();
				}
			} else {
				Toast.makeText(activity, "无网络", Toast.LENGTH_SHORT)
						.show();
				activity.finish();

			}
		} catch (Exception e) {
			Toast.makeText(activity, "修改个人信息失败,请稍后重试", Toast.LENGTH_SHORT).show();
		}
	}

}
