/*
 * Hides the owner's header layout, then starts loading the member list through
 * fileManeger.startMemberLoading.
 */
package cn.valvara.gartador.friend;

import android.view.View;

/**
 * 隐藏头部布局并刷新的点击监听
 */
final class HideBarClickListener implements View.OnClickListener{
    
    final fileManeger owner;

    HideBarClickListener(fileManeger owner){
        this.owner=owner;
    }

    @Override
    public final void onClick(View v) {
        owner.headLayout.setVisibility(View.GONE);
        fileManeger.startMemberLoading(owner);
    }
}
