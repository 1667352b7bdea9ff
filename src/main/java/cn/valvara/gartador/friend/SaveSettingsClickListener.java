/*
 * Hides the header, saves the upload settings for the owner's selected file into the per-user
 * csup_ preferences with an empty can value, and closes the screen.
 */
package cn.valvara.gartador.friend;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import cn.valvara.gartador.util.AppConfig;

/**
 * 保存上传设置并关闭页面的点击监听
 */
final class SaveSettingsClickListener implements View.OnClickListener{
      final fileManeger owner;

      SaveSettingsClickListener(fileManeger owner){
    	  this.owner=owner;
      }
      @Override
	  public final void onClick(View v) {
    	  owner.headLayout.setVisibility(View.GONE);
    		SharedPreferences filter = owner.getSharedPreferences("csup_" + AppConfig.getUserId(), Activity.MODE_PRIVATE);
			SharedPreferences.Editor fliteredit = filter.edit();
			// 修改team
			fliteredit.putString("team", owner.groupName);
			fliteredit.putString("logname", owner.logName);//日志文件名
			fliteredit.putString("path", owner.selectedFile.getPath());// path
			fliteredit.putString("name", owner.selectedFile.getName());
			// Uses the same keys as PermissionConfirmListener, but with no member-count check,
			// since can is always empty here.
			fliteredit.putString("minsize", 0 + "");
			fliteredit.putString("maxsize", owner.selectedFile.length() + "");
			fliteredit.putString("type", owner.getFileType(owner.selectedFile.getName()));
			fliteredit.putString("sendflag", "0");
			fliteredit.putString("can", "");// 存放编号
			// commit finishes writing before finish closes the activity.
			fliteredit.commit();
			owner.finish();
	  }
}
