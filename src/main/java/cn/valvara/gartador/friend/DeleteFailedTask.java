/*
 * Posted when the decoded delete reply is not OK, not "timeout" and has no "004"; it hides the
 * progress dialog if it is showing and shows the same failure toast as DeleteErrorTask.
 */
package cn.valvara.gartador.friend;

import android.widget.Toast;

/**
 * 删除失败Runnable任务
 */
final class DeleteFailedTask implements Runnable 
{
    final DeleteThread task;
    
    DeleteFailedTask(DeleteThread task)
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
        Toast.makeText(task.listener.activity.getApplicationContext(), "删除失败", Toast.LENGTH_SHORT).show();
    }

}
