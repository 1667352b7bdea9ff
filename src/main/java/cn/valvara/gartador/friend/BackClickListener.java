/*
 * Click handler that closes the file list screen, but only when the clicked view has the same id
 * as the activity's back button.
 */
package cn.valvara.gartador.friend;

import android.view.View;

/**
 * 回退按钮事件处理
 */
final class BackClickListener implements View.OnClickListener {
    final FrienddownActivityback activity;
    
    BackClickListener(FrienddownActivityback friendactivityback)
    {
        super();
        this.activity = friendactivityback;
    }

    public void onClick(View view) {
        if(view.getId() == activity.backButton.getId()){
            activity.finish();
        }
    }
}
