/*
 * Handles the submit button: it hides the keyboard, then checks the text in customEdit. Text that
 * is not exactly 11 characters, or that fails isValidName, sets a default ChannelInfo member,
 * reports "OK|0" through handleSubmitResult and calls unblockBack. Other text shows a progress
 * dialog and starts a CustomQueryThread.
 */
package cn.valvara.gartador.welcome;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.valvara.gartador.dialog.DialogUtil;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.model.ChannelInfo;

/**
 * 提交按钮事件监听器<br/>
 */
final class SubmitClickListener implements View.OnClickListener {
    final CustomActivity activity;

    SubmitClickListener(CustomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Hiding the virtual keyboard.
    	//隐藏键盘
        try{
        	// Any failure here is ignored so the submit still runs, for example when
        	// getCurrentFocus returns null because no view has focus.
        	InputMethodManager imm = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }catch(Exception ee){
        	
        }
        String custom = activity.customEdit.getText().toString();
        if (custom.length() != 11 || !CustomActivity.isValidName(custom)) {
			AppConfig.setMember(new ChannelInfo("0", "掌上社区", "无"));
			// 发送结果
			String msg = "OK|" + "0";
			CustomActivity.handleSubmitResult(activity, msg, "",
					AppConfig.getMember());

			// 保存添加成功
			CustomActivity.unblockBack(activity);
		} else {
            // The dialog is stored on the activity so code outside this listener can dismiss it.
            activity.progressDialog = DialogUtil.createProgressDialog(activity, "读取中", "读取中...");
			try{
				activity.progressDialog.show();
			}catch(Exception ee){
				
			}
            new CustomQueryThread(this).start();
        }
    }
}
