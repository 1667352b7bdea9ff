/*
 * Makes the owner's header layout visible; the Hide click listeners set it back to GONE.
 */
package cn.valvara.gartador.friend;

import android.view.View;

final class ShowViewRunnable implements Runnable{
    final fileManeger owner;

    ShowViewRunnable(fileManeger owner){
        this.owner=owner;
    }

    @Override
    public final void run() {
    	owner.headLayout.setVisibility(View.VISIBLE);
    }
}
