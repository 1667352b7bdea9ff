/*
 * Handles the confirm button of the delete dialog for one list row: it checks permission first,
 * then shows the progress dialog and starts a background DeleteThread for that row.
 */
package cn.valvara.gartador.friend;

import android.content.DialogInterface;
import android.widget.Toast;

import cn.valvara.gartador.util.AppConfig;

/**
 * 点击删除对话框按钮事件处理
 */
final class DeleteConfirmListener implements android.content.DialogInterface.OnClickListener {
    private final int position;
    final FrienddownActivityback activity;


    DeleteConfirmListener(FrienddownActivityback f,int position)
    {
        super();
        this.activity = f;
        this.position = position;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // Permission passes when field 4 of the row, split on "~~", equals the current user id, or
        // when manager.indexOf finds that id.
        if(!(activity.items.get(position).split("~~")[4].equals(AppConfig.getUserId())) && activity.manager.indexOf(AppConfig.getUserId())==-1){
            Toast toast=Toast.makeText(activity.getApplicationContext(), "您不是这个文件的上传者或管理员",Toast.LENGTH_SHORT);
            toast.show();
        }else{
            try
            {
                if(!activity.progressDialog.isShowing()){
                    activity.progressDialog.show();
                }
            }catch(Exception e){}
            new DeleteThread(this,position).start();
        }
        
    }
}
