/*
 * Shows a short toast, using the application context, saying the member list failed to load.
 */
package cn.valvara.gartador.friend;

import android.widget.Toast;

final class ShowLoadFailRunnable implements Runnable{
    final fileManeger owner;

    ShowLoadFailRunnable(fileManeger owner){
    	this.owner=owner;
    }

    @Override
    public final void run() {
        Toast.makeText(owner.getApplicationContext(), "获取成员列表失败", Toast.LENGTH_SHORT).show();
    }
}
