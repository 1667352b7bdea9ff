/*
 * Click handler for the "other" open button in a friend list row: it posts a tab reset to the UI
 * handler, then opens FrienddownActivityback with extras taken from the adapter's list and the
 * activity's state.
 */
package cn.valvara.gartador.friend;

import android.content.Intent;
import android.view.View;

/**
 * 其他打开按钮监听
 */
final class OtherOpenListener implements android.view.View.OnClickListener {
    final FriendListAdapter parent;


    OtherOpenListener(FriendListAdapter parent)
    {
        this.parent = parent;
    }

    public final void onClick(View view) {
        parent.activity.handler.post(new ResetBackgroundTaskOther(this));
        Intent intent = new Intent(parent.activity, FrienddownActivityback.class);
        // When counter is 1 the screen opens as type "计划" with an empty list and no guan extra;
        // otherwise it opens as type "其他" with list item 4.
        if(parent.activity.counter == 1){
            try
            {
                intent.putExtra("list", "");
            }
            catch(Exception exception)
            {
                intent.putExtra("list", "");
            }
            intent.putExtra("selectflag", parent.activity.counter);
            intent.putExtra("team", parent.activity.downList.getText().toString());
            intent.putExtra("type", "计划");
        }else{
            try
            {
                intent.putExtra("list", parent.list.get(4));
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
            intent.putExtra("type", "其他");
        }
        parent.activity.startActivity(intent);
    }
}
