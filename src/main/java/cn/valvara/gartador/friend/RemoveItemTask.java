/*
 * Posted after a successful delete: on the UI thread it removes the row at the saved position from
 * the activity's items, refreshes the adapter, then hides the progress dialog if it is showing.
 */
package cn.valvara.gartador.friend;

/**
 * 移除列表Runnable任务
 */
final class RemoveItemTask implements Runnable 
{
    final DeleteThread task;
    private final int position;
    
    RemoveItemTask(DeleteThread task,int position)
    {
        super();
        this.task = task;
        this.position = position;
    }

    public final void run()
    {
        task.listener.activity.items.remove(position);
        task.listener.activity.adapter.notifyDataSetChanged();
        try
        {
            if(task.listener.activity.progressDialog.isShowing()){
                task.listener.activity.progressDialog.dismiss();
            }
        }catch(Exception e){}
    }

}
