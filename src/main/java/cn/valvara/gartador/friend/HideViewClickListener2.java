/*
 * Only hides the owner's header layout when clicked, doing the same as HideTipClickListener.
 */
package cn.valvara.gartador.friend;

import android.view.View;

/**
 * 隐藏头部布局的点击监听
 */
final class HideViewClickListener2 implements View.OnClickListener{
    final fileManeger owner;

    HideViewClickListener2(fileManeger owner){
    	this.owner=owner;
    }

    @Override
    public final void onClick(View v) {
        owner.headLayout.setVisibility(View.GONE);
    }
}
