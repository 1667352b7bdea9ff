/*
 * Opens fileManeger in "cs" mode for activity.team, but only when ReceiveMessage.userInfo is null
 * and the team name has more than one character; a shorter or null team makes the click do
 * nothing. While userInfo is set, it instead toasts that a file is still uploading in the
 * background.
 */
package cn.valvara.gartador.friend;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import cn.valvara.gartador.service.ReceiveMessage;

final class CsUploadClickListener implements View.OnClickListener {

	final CSActivity activity;

	CsUploadClickListener(CSActivity activity) {
		this.activity = activity;
	}

	
	@Override
	public final void onClick(View view) {
		if(ReceiveMessage.userInfo == null){
			if(activity.team!=null&&activity.team.length()>1){
				Intent intent = new Intent(activity.getApplicationContext(),fileManeger.class);
				intent.putExtra("KEY_TYPE", "cs");
				intent.putExtra("KEY_GroupName",activity.team);
				activity.startActivity(intent);
			}
		}else{
			Toast.makeText(activity.getApplicationContext(),"有一份文件正在后台上传中,请稍后再试", Toast.LENGTH_SHORT).show();
		}
	}
}
