/*
 * Fetches the member list on a background thread, parses it into the owner's display list, and
 * posts a runnable that closes the loading dialog. A "timeout" or ERROR result only closes the
 * dialog. Any other result, even one that fails to parse, also opens the member dialog.
 */
package cn.valvara.gartador.friend;

import android.util.Log;

import cn.valvara.gartador.util.AppConfig;

final class SearchThread extends Thread{
    final fileManeger owner;

    SearchThread(fileManeger owner){
    	this.owner=owner;
    }

    private String result;

    @Override
    public final void run() {
        result=owner.fetchMemberList();//重新获取数据
        if(!result.equals("timeout")&&!result.startsWith("ERROR")){
            if(fileManeger.parseTeamResult(owner, result)){
                fileManeger.buildMemberList(owner);
                Log.d("offline", "list:" + owner.displayList.get(0));
            }else{//结果无效时，使用缓存
                // When parsing fails, the cached item for the group is read, and a "timeout" value
                // skips the second attempt.
                String cached=AppConfig.getCacheItem(owner.groupName);
                Log.d("TAG", "result:"+cached);
                if(!cached.equals("timeout")){
                    AppConfig.setChannelName(cached);
                    if(fileManeger.parseTeamResult(owner, result)){
                        fileManeger.buildMemberList(owner);
                    }
                }
            }
            owner.handler.post(new DismissAndRefreshRunnable(this));
        }else {
            owner.handler.post(new DismissDialogRunnable(this));
        }
    }
}
