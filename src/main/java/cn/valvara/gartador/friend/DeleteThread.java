/*
 * Background thread that asks the server to delete one entry and reports the result back to the UI
 * thread. It reads the row at the stored position, sends field 5 with the activity's team to
 * ServerApi, decodes the reply with CodeCipher and posts one of the result Runnables to the
 * activity's handler.
 */
package cn.valvara.gartador.friend;

import android.util.Log;

import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.CodeCipher;

/**
 * 删除线程
 */
final class DeleteThread extends Thread {
    final DeleteConfirmListener listener;
    private final int position;


    DeleteThread(DeleteConfirmListener listener,int position)
    {
        super();
        this.listener = listener;
        this.position = position;
    }

    public final void run() {
        try{
            
            String temptemp = listener.activity.items.get(position);
            // Rows are "~~"-separated; a row with fewer than six fields throws here and ends in
            // DeleteErrorTask.
            String [] downinfo = temptemp.split("~~");
            String downUrl = downinfo[5];
            String response = ServerApi.deleteDownloadEntry(listener.activity.team, downUrl);
            Log.d("TAG", "删除原始返回:"+response);
            
            if(response!=null){
                String info = CodeCipher.decode(response);
                Log.d("TAG", "删除返回:"+info);
                // Order matters: a reply starting with OK wins even if it also contains "004", and
                // the exact string "timeout" is checked before the substring test.
                if(info.startsWith("OK")){
                    listener.activity.handler.post(new RemoveItemTask(this,position));
                }else if(info.equals("timeout")){
                    listener.activity.handler.post(new DeleteTimeoutTask(this));
                }else if(info.indexOf("004")!=-1){
                    listener.activity.handler.post(new DeleteAlreadyRemovedTask(this));
                }else{
                    listener.activity.handler.post(new DeleteFailedTask(this));
                }
                
            }
               
        }catch(Exception e){
            Log.e("error", "err",e);
            listener.activity.handler.post(new DeleteErrorTask(this));
        }
    }
}
