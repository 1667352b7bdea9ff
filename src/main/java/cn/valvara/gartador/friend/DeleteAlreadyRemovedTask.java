/*
 * Posted to the activity's handler when the decoded delete reply contains "004"; it hides the
 * progress dialog if it is showing and tells the user to reload the list.
 */
package cn.valvara.gartador.friend;

import android.widget.Toast;

/**
 * 提示已经删除除Runnable任务
 */
final class DeleteAlreadyRemovedTask implements Runnable 
{
    final DeleteThread task;
    
    DeleteAlreadyRemovedTask(DeleteThread task)
    {
        super();
        this.task = task;
    }

    @Override
    public final void run()
    {
        try
        {
            if(task.listener.activity.progressDialog.isShowing()){
                task.listener.activity.progressDialog.dismiss();
            }
        }catch(Exception e){}
        Toast.makeText(task.listener.activity.getApplicationContext(), "文件已经被删除,请重新获取列表",Toast.LENGTH_SHORT).show();
    }

}
