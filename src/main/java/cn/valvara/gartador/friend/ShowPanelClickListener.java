/*
 * Makes the owner's background layout visible; SearchDoneRunnable hides it again after a search
 * finishes.
 */
package cn.valvara.gartador.friend;

import android.view.View;

/**
 * 显示面板点击类
 */
final class ShowPanelClickListener implements View.OnClickListener{
    final fileManeger owner;

    ShowPanelClickListener(fileManeger owner){
    	this.owner=owner;
    }

    @Override
    public final void onClick(View v) {
    	owner.backgroundLayout.setVisibility(View.VISIBLE);
    }
}
