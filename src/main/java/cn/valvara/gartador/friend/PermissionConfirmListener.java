/*
 * Confirm handler for the permission dialog. When fewer than 50 members are selected, it writes
 * the upload settings for the owner's selected file into the per-user csup_ preferences and closes
 * the screen. Otherwise, it shows a toast and saves nothing.
 */
package cn.valvara.gartador.friend;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import cn.valvara.gartador.util.AppConfig;

/**
 * 确认权限设置并保存上传信息的对话框监听
 */
final class PermissionConfirmListener implements DialogInterface.OnClickListener{

   final fileManeger owner;

   PermissionConfirmListener(fileManeger owner){
	   this.owner=owner;
   }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    	// The limit is strict: 49 picks pass and 50 are refused.
    	if (owner.teamItems.size() < 50) {
			SharedPreferences filter = owner.getSharedPreferences("csup_" +AppConfig.getUserId(), Activity.MODE_PRIVATE);
			SharedPreferences.Editor fediter = filter.edit();
			// 修改team
			fediter.putString("team", owner.groupName);
			fediter.putString("logname", owner.logName);//日志文件名
			fediter.putString("path", owner.selectedFile.getPath());// path
			fediter.putString("name", owner.selectedFile.getName());
			fediter.putString("minsize", 0 + "");
			// maxsize is the file length in bytes, written as a decimal string; minsize is always
			// "0".
			fediter.putString("maxsize", owner.selectedFile.length() + "");
			fediter.putString("type", owner.getFileType(owner.selectedFile.getName()));
			fediter.putString("sendflag", "0");
														
			if (owner.teamItems.size() > 0) {
				// 存放编号
				String result = "";
				StringBuffer sb = new StringBuffer();
				// The list starts with the user's own id, and every entry ends with a comma, so
				// user u1 with picks a and b gives "u1,a,b,".
				sb.append(AppConfig.getUserId() + ",");
				for (String team_code : owner.teamItems) {
					sb.append(team_code + ",");
				}
				result = sb.toString();
				Log.d("TAG", "cans:"+result);
				fediter.putString("can", result);
			} else {
				fediter.putString("can", "");// 存放编号为空
			}
			// commit writes synchronously, so the values are stored before finish closes the
			// activity.
			fediter.commit();
			owner.finish();
		} else {
			Toast.makeText(owner.getApplicationContext(), "权限设置不能多于50人", Toast.LENGTH_SHORT).show();
		}

    }
}
