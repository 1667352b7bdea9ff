/*
 * Click handler for the video open button: it posts a tab reset, then opens FrienddownActivityback
 * with list item 2, type "视频", the activity's counter and the team text.
 */
package cn.valvara.gartador.friend;

import android.content.Intent;
import android.view.View;

/**
 * 视频打开按钮监听
 */
final class VideoOpenListener implements android.view.View.OnClickListener {
    final FriendListAdapter parent;


    VideoOpenListener(FriendListAdapter parent)
    {
        this.parent = parent;
    }

    public final void onClick(View view) {
        parent.activity.handler.post(new ResetBackgroundTask(this));
        Intent intent = new Intent(parent.activity, FrienddownActivityback.class);
        try
        {
            intent.putExtra("list", parent.list.get(2));
            //关卡信息
            if(parent.list.size() > 6){
                intent.putExtra("guan",parent.list.get(6));
            }else{
                intent.putExtra("guan", "");
            }
        }
        catch(Exception exception)
        {
            intent.putExtra("list", "");
        }
        intent.putExtra("selectflag", parent.activity.counter);
        intent.putExtra("team", parent.activity.downList.getText().toString());
        intent.putExtra("type", "视频");
        parent.activity.startActivity(intent);
    }
}
