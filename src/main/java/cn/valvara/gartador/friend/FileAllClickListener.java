/*
 * Opens fileManeger for all file types of the group named in downList, after setting tabIndex to
 * 3. Unlike the row icon listeners, it posts no reset runnable.
 */
package cn.valvara.gartador.friend;

import android.content.Intent;
import android.view.View;

final class FileAllClickListener implements View.OnClickListener {
	FileAllClickListener(FriendActivityback activityback) {
		activity = activityback;
	}
	
	public final void onClick(View view) {
		activity.tabIndex=3;		
		Intent intent = new Intent(activity, fileManeger.class);			
		intent.putExtra("KEY_GroupName", activity.downList.getText().toString());
		intent.putExtra("KEY_TYPE",   "all");
		activity.startActivity(intent);
	}
	
	final FriendActivityback activity;
}
